/*
 * Stand-ins for Compose foundation's layout modifier nodes and row/column measuring helpers, which the
 * served library keeps internal, with what the merged lambda.MultiLambda reads: the offset nodes
 * (x, y in Dp values, or an offset lambda, and whether the offset mirrors in right-to-left layouts),
 * the padding node, a child's row/column parent data and the measured row/column. Orientation is the
 * served foundation's.
 */
package com.raltevo.android.vhbuildertools.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

typealias Orientation = androidx.compose.foundation.gestures.Orientation

class OffsetNode(val x: Float, val y: Float, val rtlAware: Boolean)

class OffsetModifierNode(val x: Float, val y: Float, val rtlAware: Boolean)

/** [offset] gives the packed offset for a measure scope. */
class OffsetLambdaNode(val offset: (Any?) -> Any?, val rtlAware: Boolean)

class PaddingNode(val paddingValues: PaddingValues)

/** Where a child goes across the row or column, given the free space and the layout direction. */
fun interface CrossAxisAlignment {
    fun align(size: Int, layoutDirection: LayoutDirection): Int
}

class RowColumnData(val crossAxisAlignment: CrossAxisAlignment?)

class RowColumnHelper(
    val orientation: Orientation,
    val crossAxisAlignment: CrossAxisAlignment,
    val measurables: List<Measurable>,
    val placeables: Array<Placeable?>,
)

class RowColumnResult(val crossAxisSize: Int, val mainAxisPositions: IntArray, val startIndex: Int, val endIndex: Int)
