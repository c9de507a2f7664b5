/*
 * Jetpack Navigation's graph, back-stack entry and navOptions builders under the names the merged
 * switch lambdas3.DispatchLambda gives them: OptionsBuilder is NavOptionsBuilder (primary flag
 * launchSingleTop, secondary restoreState, in the builder's own order), FlagOptions the popUpTo
 * builder (primary inclusive, secondary saveState), ValuePair the anim builder's first two
 * resources (enter, exit). Each member hands on to the real one.
 */
package com.raltevo.android.vhbuildertools.lambdas3

typealias NavGraph = androidx.navigation.NavGraph
typealias BackStackEntry = androidx.navigation.NavBackStackEntry
typealias OptionsBuilder = androidx.navigation.NavOptionsBuilder
typealias FlagOptions = androidx.navigation.PopUpToBuilder
typealias ValuePair = androidx.navigation.AnimBuilder

/** The node with [resId], looked up through the parents and, when [searchChildren], the nested graphs. */
fun NavGraph.findNode(resId: Int, searchChildren: Boolean): NavDestination? =
    findNodeComprehensive(resId, this, searchChildren, null)

var OptionsBuilder.primaryFlag: Boolean
    get() = launchSingleTop
    set(value) { launchSingleTop = value }

var OptionsBuilder.secondaryFlag: Boolean
    get() = restoreState
    set(value) { restoreState = value }

var FlagOptions.primaryFlag: Boolean
    get() = inclusive
    set(value) { inclusive = value }

var FlagOptions.secondaryFlag: Boolean
    get() = saveState
    set(value) { saveState = value }

var ValuePair.first: Int
    get() = enter
    set(value) { enter = value }

var ValuePair.second: Int
    get() = exit
    set(value) { exit = value }
