package com.raltevo.android.vhbuildertools.screens

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * A root-graph destination that is entered either during the first onboarding or later from home:
 * its route pattern carries the "isOnboarding" flag the screens read from their back stack entry
 * (false when absent).
 */
open class FlaggedRoute(private val base: String) {
    val route = "$base?isOnboarding={isOnboarding}"
    val arguments: List<NamedNavArgument> = listOf(
        navArgument("isOnboarding") {
            type = NavType.BoolType
            defaultValue = false
        }
    )

    fun withFlag(isOnboarding: Boolean) = "$base?isOnboarding=$isOnboarding"
}

object PrimaryRoutes {
    /** The onboarding that asks for what the sensing needs (HomeScreen hosts its steps). */
    object Entry : FlaggedRoute("onboarding")
}

object TagRoutes {
    /** Setting up a tag: the tag screen of the battery onboarding. */
    object Setup : FlaggedRoute("tag")

    /** Pairing the tag found, with its own tag screen. */
    object Pairing : FlaggedRoute("tagPairing")
}
