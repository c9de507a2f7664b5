/*
 * Compose animation's names the merged lambda.MultiLambda uses: EnterExitState as VisibilityPhase,
 * EnterTransition as EnterSpec, the AnimatedContent scope as ContentState; and ScopedDisposable, a
 * stand-in for the onDispose blocks (private lambdas in the served libraries) of AnimatedContent
 * (the state leaves the visible list), SaveableStateHolder (the entry's state is saved and its
 * registry dropped) and navigation-compose's DialogHost (the dialog's transition completes and the
 * entry leaves the list).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.animation

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry
import com.raltevo.android.vhbuildertools.saveable.RegistryHolder
import com.raltevo.android.vhbuildertools.saveable.SaveableHolder

typealias ContentState = androidx.compose.animation.AnimatedContentTransitionScope<*>

class ScopedDisposable(private val first: Any?, private val second: Any?, private val third: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (first) {
            is RegistryHolder -> {
                val holder = second as SaveableHolder
                holder.savedStates[third] = first.registry.performSave()
                holder.registries.remove(third)
            }
            is androidx.navigation.compose.DialogNavigator -> {
                first.onTransitionComplete(second as NavBackStackEntry)
                (third as MutableList<*>).remove(second)
            }
            else -> (first as MutableList<*>).remove(second)
        }
    }
}
