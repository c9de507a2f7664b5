package com.raltevo.android.vhbuildertools.routing

import androidx.navigation.NavController

/** The app's navigations that leave entries behind them off the back stack. */
object ParcelReader {
    /** Goes to [route] with the whole back stack cleared, so back leaves the app (sign-in, sign-out). */
    fun navigateReplacing(navController: NavController, route: String) {
        navController.navigate(route) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    /** Goes to [route] with everything above the [popUpToRoute] graph's start cleared. */
    fun navigatePoppingTo(navController: NavController, route: String, popUpToRoute: String) {
        navController.navigate(route) {
            popUpTo(popUpToRoute)
        }
    }
}
