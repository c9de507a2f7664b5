/*
 * Jetpack Navigation's route navigation under the release build's shrunk names: z4.v.m is
 * navigate(route, navOptions, navigatorExtras) with its defaults mask, z4.v.p navigate(route).
 */
package com.raltevo.android.vhbuildertools.z4

import androidx.navigation.NavController
import androidx.navigation.NavOptions

object v {
    @JvmStatic
    fun m(controller: NavController, route: String, options: NavOptions?, defaults: Int) =
        controller.navigate(route, options, null)

    @JvmStatic
    fun p(controller: NavController, route: String) = controller.navigate(route)
}
