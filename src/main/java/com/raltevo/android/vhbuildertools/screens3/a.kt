package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.raltevo.android.tools.navigationObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raltevo.android.vhbuildertools.kl.SplashScreenContent
import com.raltevo.android.vhbuildertools.login.LoginSteps
import com.raltevo.android.vhbuildertools.routing.ParcelReader
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes
import com.raltevo.android.vhbuildertools.screens.startRoute
import it.nornevel.tag.MainActivity

/**
 * The content MainActivity sets: the app's root navigation (graph "root"), starting at the splash,
 * which leads on to "login", or when signed in to the route picker's onboarding or home.
 * The destinations' screens are NavHostContentLambda's graph; until its screens compile, the
 * routes after the splash are registered here without their content.
 */
object a {
    @JvmField
    val c: @Composable () -> Unit = {
        val navController = rememberNavController()
        val activity = LocalContext.current as MainActivity
        navigationObserver(navController)
        NavHost(navController, "splash", Modifier.fillMaxSize(), route = "root") {
            composable("splash") {
                SplashScreenContent(navController, startRoute(activity), 0)(currentComposer, 0)
            }
            composable("login") {
                LoginSteps(rememberNavController(), viewModel<LoginViewModel>(activity), { ParcelReader.navigateReplacing(navController, startRoute(activity)) }, null, activity, 1)(currentComposer, 0)
            }
            composable(PrimaryRoutes.Entry.route, PrimaryRoutes.Entry.arguments) {}
            composable("home") {}
        }
    }
}
