/*
 * Places the lines that FlowMeasurePolicy recorded, one line at a time. For each line it pads
 * every child's main size with spacing and lets the chosen arrangement fill mainPositions within
 * maxSize. It then hands each child to scope.c with its main position and the line's
 * crossPositions entry, plus an offset chosen by crossAlignment.
 */
package com.raltevo.android.vhbuildertools.flowlayout

import com.raltevo.android.vhbuildertools.p2.k
import com.raltevo.android.vhbuildertools.t1.n0
import com.raltevo.android.vhbuildertools.t1.y0
import com.raltevo.android.vhbuildertools.t1.z0
import com.raltevo.android.vhbuildertools.config2.o4
import com.raltevo.android.vhbuildertools.t1.*
import com.raltevo.android.vhbuildertools.p2.b
import kotlin.math.roundToInt

class FlowPlacement(
    private val rows: ArrayList<List<z0>>,
    private val density: n0,
    private val spacing: Float,
    private val arrangement: MainAxisAlignment,
    private val lastLineArrangement: MainAxisAlignment,
    private val orientation: LayoutOrientation,
    private val maxSize: Int,
    private val crossAlignment: FlowCrossAxisAlignment,
    private val crossSizes: ArrayList<Int>,
    private val crossPositions: ArrayList<Int>
) : Function1<y0, Unit> {
    override fun invoke(scope: y0) {
        rows.forEachIndexed { rowIndex, row ->
            val mainSizesArray = IntArray(row.size) { index ->
                val placeable = row[index]
                val size = if (orientation == LayoutOrientation.Horizontal) placeable.H else placeable.I
                // Spacing is added after each child except the last, so sizes 30, 40 and 20 with a
                // g0 result of 8 become 38, 48 and 20.
                size + if (index < row.lastIndex) density.g0(spacing) else 0
            }

            // Only the last line uses lastLineArrangement, so a layout with a single line uses it
            // for that line.
            val rowArrangement = if (rowIndex < rows.lastIndex) {
                arrangement.arrangement
            } else {
                lastLineArrangement.arrangement
            }

            // mainPositions starts as zeros and is read below, after rowArrangement.b receives it.
            val mainPositions = IntArray(mainSizesArray.size) { 0 }
            with(density) {
                rowArrangement.b(this, maxSize, mainSizesArray, mainPositions)
            }

            row.forEachIndexed { index, placeable ->
                val crossAlignmentOffset = when (crossAlignment) {
                    FlowCrossAxisAlignment.Start -> 0
                    // Aligns to the line's far edge: a line cross size of 40 and a child of 30
                    // give an offset of 10.
                    FlowCrossAxisAlignment.End -> crossSizes[rowIndex] - if (orientation == LayoutOrientation.Horizontal) placeable.I else placeable.H
                    FlowCrossAxisAlignment.Center -> {
                        // Centres the placeable in the row's free cross-axis space, rounding to the nearest pixel
                        val space = com.raltevo.android.vhbuildertools.v9.n0.l(
                            0,
                            crossSizes[rowIndex] - if (orientation == LayoutOrientation.Horizontal) placeable.I else placeable.H
                        )
                        val centerY = (k.b(space) - k.b(0L)) / 2.0f
                        // bias is 1.0, so the two products below leave the halved values as they
                        // are.
                        val bias = 1 + 0.0f
                        com.raltevo.android.vhbuildertools.p2.i.b(
                            o4.b(
                                (((space shr 32).toInt() - 0L.toInt()) / 2.0f * bias).roundToInt(),
                                (bias * centerY).roundToInt()
                            )
                        )
                    }
                }

                // The main position is passed first for Horizontal and second otherwise, with the
                // cross position in the other slot.
                if (orientation == LayoutOrientation.Horizontal) {
                    scope.c(placeable, mainPositions[index], crossPositions[rowIndex] + crossAlignmentOffset)
                } else {
                    scope.c(placeable, crossPositions[rowIndex] + crossAlignmentOffset, mainPositions[index])
                }
            }
        }
    }
}
