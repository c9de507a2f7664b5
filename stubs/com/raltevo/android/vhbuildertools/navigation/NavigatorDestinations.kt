/*
 * The destinations of the project's navigation-compose navigator copies (navigation/ComposableNavigator,
 * navigation/DialogNavigator) and their default contents: plain stand-ins. The served ComposeNavigator.Destination
 * and DialogNavigator.Destination take the served final navigators, not the copies, and the served default
 * contents are the library's private composable singletons (empty contents, as these are).
 */
package com.raltevo.android.vhbuildertools.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/** A composable screen destination: [content] draws its back-stack entry inside the nav host's animated content. */
class ComposeDestination(
    navigator: Navigator<out ComposeDestination>,
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) : NavDestination(navigator)

/** A dialog destination: a floating window, so the controller keeps the screen below it. */
class DialogDestination(
    navigator: Navigator<out DialogDestination>,
    val content: @Composable (NavBackStackEntry) -> Unit
) : NavDestination(navigator), FloatingWindow

object ComposableNavigatorLambdas {
    /** The content of a destination created without one: draws nothing. */
    val defaultContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}
}

object DialogNavigatorLambdas {
    /** The content of a dialog destination created without one: draws nothing. */
    val defaultContent: @Composable (NavBackStackEntry) -> Unit = {}
}
