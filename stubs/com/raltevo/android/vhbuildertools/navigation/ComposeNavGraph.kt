/*
 * navigation-compose's ComposeNavGraphNavigator.ComposeNavGraph, the graph the "navigation" navigator creates,
 * for the copy navigation/NavGraphNavigator. The served class is Kotlin-internal; its constructor is reached with
 * the compiler's visibility suppression (as z4/o.kt does).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.navigation

import androidx.navigation.NavGraph
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator

/** A graph whose transitions the nav host reads, created by [navigator]. */
fun ComposeNavGraph(navigator: Navigator<out NavGraph>): NavGraph = ComposeNavGraphNavigator.ComposeNavGraph(navigator)
