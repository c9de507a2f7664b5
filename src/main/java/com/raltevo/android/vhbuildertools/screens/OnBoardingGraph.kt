/*
 * Builder callback that registers the onboarding destinations on a NavGraphBuilder, one for each
 * route from StartScreen through Step9Screen. Each destination's content is a composable lambda
 * instance with its own fixed key, built around the shared controller and view model. The start
 * destination gets AppNavGraph with the settings and sign-out callbacks. Steps 1 to 3 and 9 use
 * OnBoardingPermissionContent, step 4 uses StatusStepContent, and steps 5 to 8 use
 * NavigationStepContent. Routes come from the screen objects, and registration follows the step
 * order.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.compose.ComposableLambdas
import com.raltevo.android.vhbuildertools.navhost.ComposeNavHost
import com.raltevo.android.vhbuildertools.navigation.BackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import com.raltevo.android.vhbuildertools.onboarding.StartScreen
import com.raltevo.android.vhbuildertools.onboarding.Step1Screen
import com.raltevo.android.vhbuildertools.onboarding.Step2Screen
import com.raltevo.android.vhbuildertools.onboarding.Step3Screen
import com.raltevo.android.vhbuildertools.onboarding.Step4Screen
import com.raltevo.android.vhbuildertools.onboarding.Step5Screen
import com.raltevo.android.vhbuildertools.onboarding.Step6Screen
import com.raltevo.android.vhbuildertools.onboarding.Step7Screen
import com.raltevo.android.vhbuildertools.onboarding.Step8Screen
import com.raltevo.android.vhbuildertools.onboarding.Step9Screen
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import com.raltevo.android.vhbuildertools.screens.OnBoardingPermissionContent
import com.raltevo.android.vhbuildertools.screens.AppNavGraph

/**
 * Registers every onboarding destination in the navigation graph.
 */
class OnBoardingGraph(
    private val navController: NavHostController,
    private val model: OnBoardingViewModel,
    private val onSettingsClick: () -> Unit,
    private val entry: BackStackEntry,
    private val onSignOut: () -> Unit,
    private val batteryWhitelistUrl: State<*>,
    private val showErrorDialog: MutableState<Boolean>
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call registers all ten destinations on the given builder, passing the same 126 value to
     * every one.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Only the start destination receives the outer home back stack entry and the settings and
        // sign-out callbacks.
        ComposeNavHost.composable(
            builder, StartScreen.route, null,
            ComposableLambdas.composableLambdaInstance(
                AppNavGraph(navController, model, onSettingsClick, entry, onSignOut), true, -831067928
            ), 126
        )
        // Steps 1 to 3 and step 9 share OnBoardingPermissionContent. The integer selects the variant, and step 9
        // passes 0, not 9.
        ComposeNavHost.composable(
            builder, Step1Screen.route, null,
            ComposableLambdas.composableLambdaInstance(OnBoardingPermissionContent(model, navController, 1), true, 1781124383), 126
        )
        ComposeNavHost.composable(
            builder, Step2Screen.route, null,
            ComposableLambdas.composableLambdaInstance(OnBoardingPermissionContent(model, navController, 2), true, 1642338976), 126
        )
        ComposeNavHost.composable(
            builder, Step3Screen.route, null,
            ComposableLambdas.composableLambdaInstance(OnBoardingPermissionContent(model, navController, 3), true, 1503553569), 126
        )
        // Step 4 is the only destination given the battery whitelist URL state and the error
        // dialog flag. The flag is the same state HomeScreen reads to decide whether to draw its
        // error dialog.
        ComposeNavHost.composable(
            builder, Step4Screen.route, null,
            ComposableLambdas.composableLambdaInstance(
                StatusStepContent(batteryWhitelistUrl, model, navController, showErrorDialog), true, 1364768162
            ), 126
        )
        // Steps 5 to 8 share NavigationStepContent, with an index one less than the step number
        // minus four, so step 5 gets 0 and step 8 gets 3.
        ComposeNavHost.composable(
            builder, Step5Screen.route, null,
            ComposableLambdas.composableLambdaInstance(NavigationStepContent(navController, 0), true, 1225982755), 126
        )
        ComposeNavHost.composable(
            builder, Step6Screen.route, null,
            ComposableLambdas.composableLambdaInstance(NavigationStepContent(navController, 1), true, 1087197348), 126
        )
        ComposeNavHost.composable(
            builder, Step7Screen.route, null,
            ComposableLambdas.composableLambdaInstance(NavigationStepContent(navController, 2), true, 948411941), 126
        )
        ComposeNavHost.composable(
            builder, Step8Screen.route, null,
            ComposableLambdas.composableLambdaInstance(NavigationStepContent(navController, 3), true, 809626534), 126
        )
        ComposeNavHost.composable(
            builder, Step9Screen.route, null,
            ComposableLambdas.composableLambdaInstance(OnBoardingPermissionContent(model, navController, 0), true, 670841127), 126
        )
    }
}
