package com.raltevo.android.vhbuildertools.screens3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.raltevo.android.tools.navigationObserver
import com.raltevo.android.vhbuildertools.kl.SplashScreenContent

/**
 * The content MainActivity sets: the app's root navigation, starting at the splash. The splash
 * leads on to "login", or to the onboarding route when signed in.
 */
object a {
    @JvmField
    val c: @Composable () -> Unit = {
        val navController = rememberNavController()
        navigationObserver(navController)
        NavHost(navController, "splash", Modifier.fillMaxSize()) {
            composable("splash") {
                SplashScreenContent(navController, "onboarding", 0)(currentComposer, 0)
            }
        }
    }
}
