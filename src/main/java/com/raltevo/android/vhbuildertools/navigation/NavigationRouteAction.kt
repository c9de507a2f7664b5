/*
 * A zero-argument action that maps `kind` to a single navigation call on the controller and always
 * returns Unit. Kinds 0 to 20 each have a fixed call, and many of them are plain popBackStack. Any
 * other value goes to the login route through ParcelReader.navigateReplacing.
 */
package com.raltevo.android.vhbuildertools.navigation

import com.raltevo.android.vhbuildertools.lambdas3.NavController
import com.raltevo.android.vhbuildertools.lambdas3.NavigationHelper
import com.raltevo.android.vhbuildertools.lambdas3.*
import com.raltevo.android.vhbuildertools.routing.ParcelReader
import com.raltevo.android.vhbuildertools.screens.PrimaryRoutes
import com.raltevo.android.vhbuildertools.screens.TagRoutes

class NavigationRouteAction(val navController: NavController, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            // The Boolean results of navigateUp and popBackStack are discarded.
            0 -> navController.navigateUp()
            1 -> NavigationHelper.navigate(navController, "home/devices", null, 6)
            // Kinds 2 and 3 both target home/home; kind 3 also passes "root" to navigatePoppingTo.
            2 -> ParcelReader.navigateReplacing(navController, "home/home")
            3 -> ParcelReader.navigatePoppingTo(navController, "home/home", "root")
            4 -> NavigationHelper.popUpTo(navController, "home/home")
            5 -> navController.popBackStack()
            6 -> NavigationHelper.popUpTo(navController, PrimaryRoutes.Entry.route)
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> navController.popBackStack()
            11 -> navController.popBackStack()
            12 -> navController.popBackStack()
            13 -> navController.popBackStack()
            // Kinds 14 and 17 both target TagRoutes.Setup, with withFlag false and true; kind 14
            // navigates, while kind 17 goes through navigateReplacing.
            14 -> NavigationHelper.navigate(navController, TagRoutes.Setup.withFlag(false), null, 6)
            15 -> ParcelReader.navigateReplacing(navController, "tagRecovery")
            16 -> navController.popBackStack()
            17 -> ParcelReader.navigateReplacing(navController, TagRoutes.Setup.withFlag(true))
            18 -> NavigationHelper.navigate(navController, "tagRecoverySuccess", null, 6)
            19, 20 -> ParcelReader.navigateReplacing(navController, "home")
            else -> ParcelReader.navigateReplacing(navController, "login")
        }
        return Unit
    }
}
