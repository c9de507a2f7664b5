/*
 * Routes the splash screen once the auth outcome is a success. It raises the maintenance or
 * outdated flag from the view model's app info; otherwise it stores the login state in
 * SessionState and navigates to the logged-in route or to "login". Any other outcome changes
 * nothing.
 */
package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.uk.Outcome
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State
import com.raltevo.android.vhbuildertools.analytics.LoginState
import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.ui3.SplashScreens
import com.raltevo.android.vhbuildertools.lambdas3.k0

import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel

class SplashRoutingCoroutine(
    val viewModel: SplashViewModel,
    val navController: k0,
    val loggedInRoute: String,
    val authState: State<Outcome<*>>,
    val maintenanceState: MutableState<Boolean>,
    val outdatedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = authState.value
        if (state is FeedbackStateSuccess) {
            // With null appInfo this is false and the check below falls back to Int.MAX_VALUE, so
            // the outdated flag is set. A minimum of 2015399 or lower passes on to the auth check.
            if (viewModel.appInfo?.androidUnderMaintenance == true) {
                maintenanceState.value = true
            } else if (2015399 < (viewModel.appInfo?.androidMinVersionCode ?: Int.MAX_VALUE)) {
                // The installed version code is below the required minimum.
                outdatedState.value = true
            } else {
                // The cast throws ClassCastException if the repository has any other type.
                val authRepository = viewModel.authRepository as AuthRepository

                SessionState.loginState =
                    (if (authRepository.loadAuthState().isLoggedIn()) LoginState.LOGGED else LoginState.NOT_LOGGED).state

                // Auth state is loaded a second time here, so routing and the stored login state
                // agree only if both loads return the same answer.
                if (authRepository.loadAuthState().isLoggedIn()) {
                    SplashScreens.navigateTo(navController, loggedInRoute)
                } else {
                    SplashScreens.navigateTo(navController, "login")
                }
            }
        }
    }
}
