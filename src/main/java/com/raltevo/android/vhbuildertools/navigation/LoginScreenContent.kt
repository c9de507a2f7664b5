/*
 * A composable lambda that casts its five untyped fields differently by `kind`. Kind 0 treats
 * entry as a NavBackStackEntry. It registers a disposable effect for that entry with a MultiLambda
 * built from the list in onDone, the entry and a DialogNavigator. It then provides owners and the
 * saveable state holder around a composable lambda that draws the DialogDestination for the entry.
 * Any other kind treats entry as a NavController and calls ComposeHelpers.navHost with the
 * insert-data login route, "login" and a RouteLambda built from the remaining fields.
 */
package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.lambda.MultiLambda
import com.raltevo.android.vhbuildertools.lambda.RouteLambda
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.composables.ComposeLambda
import com.raltevo.android.vhbuildertools.nav.NavBackStackEntry
import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.owners.ViewModelScopes
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.Effects
import com.raltevo.android.vhbuildertools.runtime.State2
import com.raltevo.android.vhbuildertools.saveable.SaveableStateHolder
import com.raltevo.android.vhbuildertools.snapshots.StateList
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import it.nornevel.tag.MainActivity
import com.raltevo.android.vhbuildertools.o0.*

class LoginScreenContent(val entry: Any?,
                         val holder: Any?,
                         val onDone: Any?,
                         val state: Any?,
                         val activity: Any?,
                         val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        drawContent(composer, changed)
    }

    // The casts are unchecked, so a field of the wrong type for the chosen kind fails with
    // ClassCastException at the cast, or later for generic element types.
    @Suppress("UNCHECKED_CAST")
    fun drawContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Both branches return early through skipToGroupEnd when the masked changed bits
                // equal 2 and the composer is skipping, and then nothing below them runs.
                if ((changed and 11) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val backStackEntry = entry as NavBackStackEntry
                Effects.disposableEffect(
                    backStackEntry,
                    MultiLambda(onDone as StateList<NavBackStackEntry>, backStackEntry, state as DialogNavigator, 18),
                    composer
                )
                ViewModelScopes.provideOwners(
                    backStackEntry,
                    holder as SaveableStateHolder,
                    ComposableLambdaFactory.composableLambda(
                        composer,
                        -497631156,
                        ComposeLambda(5, activity as DialogDestination, backStackEntry)
                    ),
                    composer,
                    456
                )
            }

            else -> {
                if ((changed and 11) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // In this branch entry, holder, onDone, state and activity must be a
                // NavController, a LoginViewModel, a Function0, a State2 and a MainActivity, in
                // that order.
                val navController = entry as NavController
                val route = "login/insertdata"
                ComposeHelpers.navHost(
                    navController,
                    route,
                    null,
                    null,
                    "login",
                    null,
                    null,
                    null,
                    null,
                    RouteLambda(
                        navController,
                        holder as LoginViewModel,
                        onDone as Function0<Unit>,
                        state as State2<*>,
                        activity as MainActivity
                    ),
                    composer,
                    8,
                    492
                )
            }
        }
    }
}
