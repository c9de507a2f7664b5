/*
 * Composable content that places a full-size nav host on the given controller, starting at
 * StartScreen's route under the RootScreen graph route. The host is filled by an OnBoardingGraph
 * built from the same constructor arguments. When the changed flags report nothing relevant and
 * the composer is skipping, the body is skipped and the host from the previous pass stays in
 * place.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.compose.ComposeFunctions
import com.raltevo.android.vhbuildertools.navigation.BackStackEntry
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.onboarding.RootScreen
import com.raltevo.android.vhbuildertools.onboarding.StartScreen
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.SnapshotState
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Full-size navigation host of the onboarding flow.
 */
class OnBoardingNavHost(
    private val navController: NavHostController,
    private val model: OnBoardingViewModel,
    private val onSettingsClick: () -> Unit,
    private val entry: BackStackEntry,
    private val onSignOut: () -> Unit,
    private val batteryWhitelistUrl: SnapshotState<*>,
    private val showErrorDialog: MutableState<Boolean>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed masked with 0xb equals exactly 2 and the composer
        // is skipping. For example, changed 2 or 6 qualifies (6 and 0xb is 2), while changed 3
        // gives 3 and forces the body.
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxSize()
            val startRoute = StartScreen.route
            val graphRoute = RootScreen.route
            val controller = navController
            // A new OnBoardingGraph is created on each pass that is not skipped. It only carries
            // the arguments into the graph builder.
            ComposeFunctions.navHost(
                controller,
                startRoute,
                modifier,
                null,
                graphRoute,
                null,
                null,
                null,
                null,
                OnBoardingGraph(
                    controller, model, onSettingsClick, entry, onSignOut, batteryWhitelistUrl, showErrorDialog
                ),
                composer,
                392,
                488
            )
        }
    }
}
