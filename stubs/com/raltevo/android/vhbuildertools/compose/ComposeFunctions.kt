/*
 * Compose and Navigation functions under the class name a later renaming pass gave them: NavHost (as
 * config2.n0.q), collectAsState (as config2.n0.a0) and mutableStateOf.
 */
package com.raltevo.android.vhbuildertools.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.config2.n0
import kotlinx.coroutines.flow.StateFlow

object ComposeFunctions {
    @JvmStatic
    fun navHost(
        navController: NavHostController, startDestination: String, modifier: Modifier?, contentAlignment: Alignment?, route: String?,
        enterTransition: Any?, exitTransition: Any?, popEnterTransition: Any?, popExitTransition: Any?, builder: Function1<*, *>,
        composer: Composer, changed: Int, defaults: Int
    ) = n0.q(
        navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition,
        popEnterTransition, popExitTransition, builder, composer, changed, defaults
    )

    /**
     * Unlike Compose's collectAsState, this takes no coroutine context argument.
     */
    @JvmStatic fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = n0.a0(flow, composer)

    /**
     * Unlike Compose's mutableStateOf, this takes no policy, so every state uses the default
     * structural-equality policy.
     */
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
