/*
 * Compose UI's layout types under the release build's shrunk names in t1: j0 Measurable, l0
 * MeasureResult, n0 MeasureScope, y0 Placeable.PlacementScope, z0 Placeable; with the shrunk members
 * compiled code calls: x measure, H/I a placeable's width/height, g0 Density.roundToPx of a Dp value,
 * c place at (x, y) (b with a z-index), p the scope's layout(width, height) placing through the given block, and b
 * Arrangement.Vertical.arrange.
 */
package com.raltevo.android.vhbuildertools.t1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

typealias j0 = Measurable
typealias l0 = MeasureResult
typealias n0 = MeasureScope
typealias y0 = Placeable.PlacementScope
typealias z0 = Placeable

fun Measurable.x(constraints: Constraints): Placeable = measure(constraints)

val Placeable.H: Int get() = width
val Placeable.I: Int get() = height

fun Density.g0(dp: Float): Int = Dp(dp).roundToPx()

fun Placeable.PlacementScope.c(placeable: Placeable, x: Int, y: Int) = placeable.place(x, y)

/** Places at (x, y) with the given z-index. */
fun Placeable.PlacementScope.b(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.place(x, y, zIndex)

fun p(scope: MeasureScope, width: Int, height: Int, placement: (Placeable.PlacementScope) -> Unit): MeasureResult =
    scope.layout(width, height) { placement(this) }

fun Arrangement.Vertical.b(density: Density, totalSize: Int, sizes: IntArray, outPositions: IntArray) =
    with(density) { arrange(totalSize, sizes, outPositions) }
