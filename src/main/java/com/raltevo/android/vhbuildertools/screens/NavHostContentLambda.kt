/*
 * Provides two callbacks from one class, and the constructor used picks the mode. Mode 0 takes a
 * page index: for index 0 it builds an AnalyticsEvent from tokens, passing requirement checks and
 * permission states and gives it to EventBridge.trackAnomaly, then it passes a CountedResetLambda
 * for the index to e6.f.J0 with the coroutine scope. Mode 1 takes a z4.i0 builder and passes each
 * root route with its content to m9.g.j: splash, login, PrimaryRoutes.Entry, tagRecovery, the two
 * tag routes, tagRecoverySuccess and home. RootRouteContent supplies the splash and login
 * contents.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.raltevo.android.vhbuildertools.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData
import com.raltevo.android.vhbuildertools.navigation.NavigationRouteAction
import com.raltevo.android.vhbuildertools.screens3.TagOnboardingContent
import com.raltevo.android.vhbuildertools.screens.ActionLambda
import com.raltevo.android.vhbuildertools.screens.AppNavGraph
import com.raltevo.android.vhbuildertools.screens.ScreenLambda
import com.raltevo.android.vhbuildertools.login.LoginSteps

import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagRecoveryViewModel
import eu.obvavik.lsdk.sampleapp.ui.viewModels.TagViewModel

import it.nornevel.tag.MainActivity

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NavHostContentLambda : Lambda<Unit>, Function1<Any?, Unit> {

    /**
     * This is 0 when built by the first constructor and 1 by the second; invoke treats any value
     * other than 0 as the route branch.
     */
    val mode: Int
    val homeViewModel: HomeViewModel
    val activity: MainActivity
    /**
     * The four fields typed Any hold different types per mode: stateHolder is UIPermissionsData or
     * LoginViewModel, tagRecoveryModel is PagerState or TagRecoveryViewModel, scope is ln.i0 or
     * z4.k0, and flowState is PermissionAnomalyMonitor or TagViewModel. Each branch casts back to
     * its own constructor's types, and a mismatch throws.
     */
    val stateHolder: Any
    val tagRecoveryModel: Any
    val scope: Any
    val flowState: Any

    /**
     * The PagerState arrives as model2 and is stored in tagRecoveryModel; mode 0 later casts it
     * back to PagerState.
     */
    constructor(
        model: HomeViewModel,
        activity: MainActivity,
        stateHolder: UIPermissionsData,
        flowState: PermissionAnomalyMonitor,
        scope: com.raltevo.android.vhbuildertools.ln.i0,
        model2: PagerState,
    ) : super(1) {
        this.mode = 0
        this.homeViewModel = model
        this.activity = activity
        this.stateHolder = stateHolder
        this.flowState = flowState
        this.scope = scope
        this.tagRecoveryModel = model2
    }

    /**
     * LoginViewModel goes into stateHolder, TagViewModel into flowState and the nav controller
     * into scope, matching the casts in the route branch.
     */
    constructor(
        model: LoginViewModel,
        model2: HomeViewModel,
        model3: TagViewModel,
        navController: com.raltevo.android.vhbuildertools.z4.k0,
        activity: MainActivity,
        model4: TagRecoveryViewModel
    ) : super(1) {
        this.mode = 1
        this.stateHolder = model
        this.homeViewModel = model2
        this.flowState = model3
        this.scope = navController
        this.activity = activity
        this.tagRecoveryModel = model4
    }

    // Mode 0 handles a selected index, mode 1 builds the navigation graph.
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // p1 must be a Number here, and toInt truncates it. A null or non-number argument
                // makes the cast throw.
                val destination = (p1 as Number).toInt()
                // Only index 0 builds and reports the tracking event; any other index, such as 2,
                // goes straight to the J0 call below.
                if (destination == 0) {
                    // In the event, location counts as granted only when both background and
                    // precise location are true; either one false gives false.
                    val stateHolder = stateHolder as UIPermissionsData
                    // Each state is read once here, and a state holding an unexpected type makes
                    // its cast throw. The low-battery argument is true at 15% or below, so
                    // 15 gives true and 16 false.
                    val state = AnalyticsEvent(
                        homeViewModel.getSessionToken(),
                        homeViewModel.getAccountToken(),
                        activity.requirementsManager.countPassingChecks(),
                        (stateHolder.isLocationBackgroundGranted.value as Boolean) && (stateHolder.isLocationPreciseGranted.value as Boolean),
                        (flowState as PermissionAnomalyMonitor).state.isBatteryWhitelisted.value as Boolean,
                        stateHolder.isMotionGranted.value as Boolean,
                        stateHolder.isBluetoothGranted.value as Boolean,
                        stateHolder.isNotificationGranted.value as Boolean,
                        stateHolder.isGpsOn.value as Boolean,
                        stateHolder.isBluetoothOn.value as Boolean,
                        (stateHolder.powerState.value as Number).toInt() <= 15,
                        stateHolder.isPowerSaveModeOff.value as Boolean
                    ).buildTrackingEvent()
                    // Tracking happens before the J0 call, so index 0 reports the event ahead of
                    // handing on the CountedResetLambda.
                    EventBridge.trackAnomaly(state)
                }
                // Every index reaches this call, which gets the coroutine scope and a
                // CountedResetLambda holding the PagerState and the chosen index.
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    scope as com.raltevo.android.vhbuildertools.ln.i0,
                    null,
                    null,
                    CountedResetLambda(tagRecoveryModel as PagerState, destination) as Function2<*, *, *>,
                    3
                )
            }

            else -> {
                // p1 must be a z4.i0 builder, and every route below is handed to m9.g.j with it.
                // Routes with an arguments list pass 124 as the last argument; those with null
                // arguments pass 126.
                val builder = p1 as com.raltevo.android.vhbuildertools.z4.i0
                val navController = scope as com.raltevo.android.vhbuildertools.z4.k0
                // Splash uses RootRouteContent variant 5, which needs the nav controller first and
                // the MainActivity second.
                com.raltevo.android.vhbuildertools.m9.g.j(
                    builder, "splash", null,
                    o4.t(RootRouteContent(5, navController, activity), true, -1687541712),
                    126
                )
                // This LoginViewModel is shared by the login and tagRecovery routes.
                val loginViewModel = stateHolder as LoginViewModel
                // ActionLambda 13 becomes RootRouteContent's second value, which it hands on to
                // LoginSteps.
                val loginAction = ActionLambda(13, navController, activity)
                com.raltevo.android.vhbuildertools.m9.g.j(
                    builder, "login", null,
                    o4.t(RootRouteContent(2, loginViewModel, loginAction), true, -1086350438),
                    126
                )
                val firstAction = NavigationRouteAction(navController, 15)
                val secondAction = NavigationRouteAction(navController, 16)
                // PrimaryRoutes.Entry supplies both the route and its arguments. Its content is
                // HomeScreen with the home view model and the actions built with codes 15 and 16.
                val modelDestination = PrimaryRoutes.Entry
                val modelRoute = modelDestination.route
                val modelContent = o4.t(
                    HomeScreen(homeViewModel, firstAction, secondAction),
                    true,
                    -164876918
                )
                com.raltevo.android.vhbuildertools.m9.g.j(builder, modelRoute, modelDestination.arguments, modelContent, 124)
                com.raltevo.android.vhbuildertools.m9.g.j(
                    builder, "tagRecovery", null,
                    o4.t(
                        ScreenLambda(loginViewModel, tagRecoveryModel as TagRecoveryViewModel, navController, 4),
                        true,
                        873356519
                    ),
                    126
                )
                val tagDestination = TagRoutes.Setup
                val tagRoute = tagDestination.route
                // One TagViewModel instance serves the setup, pairing, tagRecoverySuccess and home
                // routes.
                val tagViewModel = flowState as TagViewModel
                val tagContent = o4.t(ScreenLambda(tagViewModel, navController, activity, 5), true, -1030103576)
                val tagArguments = tagDestination.arguments
                com.raltevo.android.vhbuildertools.m9.g.j(builder, tagRoute, tagArguments, tagContent, 124)
                // Pairing takes its route from TagRoutes.Pairing but reuses the Setup arguments.
                // TagOnboardingContent gets 0 here and 1 for tagRecoverySuccess.
                com.raltevo.android.vhbuildertools.m9.g.j(
                    builder, TagRoutes.Pairing.route, tagArguments,
                    o4.t(TagOnboardingContent(tagViewModel, navController, 0), true, 1361403625),
                    124
                )
                com.raltevo.android.vhbuildertools.m9.g.j(
                    builder, "tagRecoverySuccess", null,
                    o4.t(TagOnboardingContent(tagViewModel, navController, 1), true, -542056470),
                    126
                )
                val homeModel = homeViewModel
                val thirdAction = NavigationRouteAction(navController, 21)
                val homeAction = com.raltevo.android.vhbuildertools.xk.LogMessageLambda(navController, 2)
                val fourthAction = NavigationRouteAction(navController, 14)
                // The home route gets AppNavGraph with both view models, the LogMessageLambda
                // built with 2 and the actions built with codes 21 and 14.
                com.raltevo.android.vhbuildertools.m9.g.j(
                    builder, "home", null,
                    o4.t(
                        AppNavGraph(homeModel, tagViewModel, homeAction, thirdAction, fourthAction),
                        true,
                        2041451489
                    ),
                    126
                )
            }
        }
    }
}

/**
 * The root graph's splash and login contents, chosen by [variant]: 5 shows the splash, which leads
 * a signed-in user on to the start route; any other variant hosts the login steps on their own nav
 * controller, with the custom message the app was opened for, ending in the login action.
 */
class RootRouteContent(private val variant: Int, private val first: Any?, private val second: Any?) :
    Function4<androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry, androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Variant 5 casts first to z4.k0 and second to MainActivity. Any other variant casts first to
     * LoginViewModel and hands second on uncast, so a wrong type throws only in the branch that
     * casts it.
     */
    override fun invoke(
        scope: androidx.compose.animation.AnimatedContentScope,
        entry: androidx.navigation.NavBackStackEntry,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        when (variant) {
            5 -> com.raltevo.android.vhbuildertools.kl.SplashScreenContent(first as com.raltevo.android.vhbuildertools.z4.k0, startRoute(second as MainActivity), 0)(composer, 0)
            else -> {
                val navController = com.raltevo.android.vhbuildertools.nb.b.w(arrayOf(), composer)
                // The composition's LocalContext must be a MainActivity, or this cast throws.
                val activity = composer.consume(androidx.compose.ui.platform.LocalContext) as MainActivity
                LoginSteps(
                    navController, first as LoginViewModel, second, activity.customMessageManager.message, activity, 1
                )(composer, 0)
                // The login's start loads the custom message the app was opened for (the first commit's
                // LoginStartupJob); once loaded, it is shown on its own login step (LoginCustomMessageJob).
                val effects: @Composable () -> Unit = {
                    val message = activity.customMessageManager.message.collectAsState()
                    LaunchedEffect(Unit) { LoginStartupJob(first as LoginViewModel) }
                    LaunchedEffect(message.value) { LoginCustomMessageJob(navController, message) }
                }
                // Keyed on Unit, the startup job runs once while the effect stays in the
                // composition. The message job restarts each time message.value changes.
                @Suppress("UNCHECKED_CAST")
                (effects as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
            }
        }
    }
}
