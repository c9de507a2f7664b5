package com.raltevo.android.vhbuildertools.ui3

import androidx.navigation.NavHostController

/** The splash route's screen and where it leads. */
object SplashScreens {
    /** Leaves the splash for [route]; the splash is dropped from the back stack, so back does not return to it. */
    fun navigateTo(navController: NavHostController, route: String) {
        navController.navigate(route) {
            popUpTo("splash") { inclusive = true }
        }
    }
}
