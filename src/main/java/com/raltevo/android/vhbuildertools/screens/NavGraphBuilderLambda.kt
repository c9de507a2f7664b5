/*
 * Registers five home routes and the sampleApp route on a navigation graph. Each route gets a
 * content object built from the view models, states and callbacks that the constructor stores.
 * Nothing is registered until invoke receives the NavGraphBuilder. The content objects are created
 * anew on each invoke call.
 */
package com.raltevo.android.vhbuildertools.screens

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.raltevo.android.vhbuildertools.navhost.composable
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.z.i as ScreenLambda

import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.DevicesViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel

import it.nornevel.tag.MainActivity

/**
 * feedbackAction is the only MutableState among these inputs, and only the feedback route receives
 * it.
 */
class NavGraphBuilderLambda(
    private val navController: NavHostController,
    private val homeViewModel: HomeViewModel,
    private val rescueViewModel: RescueViewModel,
    private val devicesViewModel: DevicesViewModel,
    private val onNavigate: Function1<Any?, Any?>,
    private val title: String?,
    private val homeState: State<*>,
    private val loginViewModel: LoginViewModel,
    private val onLoginClick: Function0<Unit>,
    private val onLogoutClick: Function0<Unit>,
    private val anomaliesViewModel: AnomaliesViewModel,
    private val feedbackTextState: State<*>,
    private val feedbackRatingState: State<*>,
    private val feedbackAction: androidx.compose.runtime.MutableState<Any?>,
    private val customMessageState: State<*>,
    private val mainActivity: MainActivity,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Every route string here must match what callers pass to navigate, because NavController
     * rejects routes that are not in the graph.
     */
    override fun invoke(scope: NavGraphBuilder) {
        scope.composable(
            route = "home/home",
            content = MainScreenContent(
                navController,
                homeViewModel,
                rescueViewModel,
                devicesViewModel,
                onNavigate,
                title,
                homeState
            )
        )
        // AppNavGraph builds two routes. Here it gets the login view model and the login and
        // logout callbacks; the feedback route below gives it the feedback states instead.
        scope.composable(
            route = "home/devices",
            content = AppNavGraph(loginViewModel, onLoginClick, devicesViewModel, onLogoutClick, navController)
        )
        scope.composable(
            route = "home/anomalies",
            content = CustomMessageContent(anomaliesViewModel, navController, title, homeState)
        )
        // This route receives both feedback states and the mutable feedbackAction along with
        // homeViewModel and navController.
        scope.composable(
            route = "home/feedback",
            content = AppNavGraph(feedbackTextState, feedbackRatingState, homeViewModel, navController, feedbackAction)
        )
        // The same class builds the anomalies route above. Here it gets the custom message state,
        // the activity and a trailing 1 instead of the anomalies view model and title.
        scope.composable(
            route = "home/customMessage",
            content = CustomMessageContent(customMessageState, mainActivity, homeViewModel, navController, 1)
        )
        scope.composable(
            route = "sampleApp",
            content = ScreenLambda(NavigationRouteAction(navController, 5), 4)
        )
    }
}
