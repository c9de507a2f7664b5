/*
 * Compose animation's transition types under the shrunk names lambda.RouteLambda's nav-host transition
 * (tag 3) uses: the transition scope of two back-stack entries, the enter and exit transitions and the
 * content transform built from them.
 */
package com.raltevo.android.vhbuildertools.layoutui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

typealias FadeTarget = AnimatedContentTransitionScope<NavBackStackEntry>
typealias TransitionSpec = EnterTransition
typealias ExitSpec = ExitTransition
typealias FadeTransitionData = ContentTransform

/** ContentTransform(enter, exit, zIndex), bit 3 of [defaults] leaving the default size transform. */
fun FadeTransitionData(enter: EnterTransition, exit: ExitTransition, zIndex: Float, defaults: Int): ContentTransform =
    ContentTransform(enter, exit, zIndex)
