/*
 * Compose Material's dropdown-menu internals that no served package exposes, under the names the
 * menu copies here call: the window margin a menu keeps above and below, and the transform origin
 * its scale animation grows from; and Density.roundToPx called with the Dp as its argument.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect

object DropdownMenus {
    val menuVerticalMargin: Dp = Dp(48f)
}

/**
 * The point of [menuBounds] nearest the anchor [parentBounds], as fractions of the menu's size: the
 * menu's edge facing the anchor when they do not overlap on an axis, else the middle of the overlap.
 */
fun calculateTransformOrigin(parentBounds: IntRect, menuBounds: IntRect): TransformOrigin {
    fun pivot(menuStart: Int, menuEnd: Int, anchorStart: Int, anchorEnd: Int): Float = when {
        menuEnd <= menuStart -> 0f
        menuStart >= anchorEnd -> 0f
        menuEnd <= anchorStart -> 1f
        else -> ((maxOf(menuStart, anchorStart) + minOf(menuEnd, anchorEnd)) / 2f - menuStart) / (menuEnd - menuStart)
    }
    return TransformOrigin(
        pivot(menuBounds.left, menuBounds.right, parentBounds.left, parentBounds.right),
        pivot(menuBounds.top, menuBounds.bottom, parentBounds.top, parentBounds.bottom)
    )
}

/** Density.roundToPx as compiled code calls it, the Dp passed in. */
fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()
