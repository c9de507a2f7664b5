/*
 * Jetpack Navigation's NavController under the release build's name NavigationHelper, with the
 * static forms its callers use: navigate(controller, route, options, mask) is the library's
 * navigate with defaults, popUpTo pops the back stack down to a route, navigateTo is the plain
 * navigate. Each hands on to the real member.
 */
@file:Suppress("unused", "UNUSED_PARAMETER")

package com.raltevo.android.vhbuildertools.lambdas3

import androidx.navigation.NavOptions

typealias NavigationHelper = androidx.navigation.NavController

/** navigate(route, navOptions, navigatorExtras) with the defaults [mask] leaves unset. */
fun androidx.navigation.NavController.Companion.navigate(
    navController: androidx.navigation.NavController,
    route: String,
    navOptions: NavOptions?,
    mask: Int
) = navController.navigate(route, navOptions, null)

/** popBackStack(route, inclusive = false): the entries above [route] go, [route] stays. */
fun androidx.navigation.NavController.Companion.popUpTo(navController: androidx.navigation.NavController, route: String) =
    navController.popBackStack(route, false)

fun androidx.navigation.NavController.Companion.navigateTo(navController: androidx.navigation.NavController, route: String) =
    navController.navigate(route)
