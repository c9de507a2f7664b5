/*
 * Jetpack Navigation under the release build's shrunk and renamed names (lambdas3.k0 and
 * NavHostController, NavController, NavDestination, ComposableInfo for the back-stack entry), with the
 * members callers use under other names.
 */
@file:Suppress("unused")

package com.raltevo.android.vhbuildertools.lambdas3

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

typealias NavController = androidx.navigation.NavController
typealias k0 = androidx.navigation.NavHostController
typealias NavDestination = androidx.navigation.NavDestination
typealias ComposableInfo = NavBackStackEntry
typealias l = NavBackStackEntry
typealias y0<T> = androidx.navigation.Navigator<T>
typealias Navigator<T> = androidx.navigation.Navigator<T>
typealias NavigatorName = androidx.navigation.Navigator.Name

/** The controller's own listener list: adding to it reports later changes only, not the current one. */
@Suppress("UNCHECKED_CAST")
val NavController.destinationListeners: MutableList<androidx.navigation.NavController.OnDestinationChangedListener>
    get() = NavController::class.java.getDeclaredField("onDestinationChangedListeners")
        .apply { isAccessible = true }.get(this) as MutableList<androidx.navigation.NavController.OnDestinationChangedListener>

/** The back stack, bottom first. */
val NavController.backQueue: List<NavBackStackEntry> get() = currentBackStack.value

fun NavBackStackEntry.arguments(): Bundle? = arguments
fun NavBackStackEntry.b(): Bundle? = arguments

/** A destination's name is its route. */
val NavDestination.name: String? get() = route
