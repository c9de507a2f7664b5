package com.raltevo.android.vhbuildertools.flowlayout

import com.raltevo.android.vhbuildertools.p2.a
import com.raltevo.android.vhbuildertools.t1.j0
import com.raltevo.android.vhbuildertools.t1.k0
import com.raltevo.android.vhbuildertools.t1.l0
import com.raltevo.android.vhbuildertools.t1.n0
import com.raltevo.android.vhbuildertools.t1.z0
import com.raltevo.android.vhbuildertools.v1.d1
import com.raltevo.android.vhbuildertools.t1.*
import kotlin.jvm.internal.Ref
import kotlin.math.max

class FlowMeasurePolicy(
    private val orientation: LayoutOrientation,
    private val spacing: Float,
    private val sizeMode: SizeMode,
    private val lineSpacing: Float,
    private val arrangement: MainAxisAlignment,
    private val lastLineArrangement: MainAxisAlignment,
    private val crossAlignment: FlowCrossAxisAlignment
) : k0 {

    /**
     * Closes the line held in rowLines and resets mainSize, maxCrossSizeInRow and rowLines for the
     * next line; both call sites only reach it with a non-empty rowLines.
     */
    private fun flushLine(
        rows: ArrayList<List<z0>>,
        currentY: Ref.IntRef,
        density: n0,
        lineSpacing: Float,
        rowLines: ArrayList<z0>,
        rowCrossSizes: ArrayList<Int>,
        maxCrossSizeInRow: Ref.IntRef,
        crossPositions: ArrayList<Int>,
        maxMainSize: Ref.IntRef,
        mainSize: Ref.IntRef
    ) {
        // Line spacing goes only between lines: with cross sizes 40 and 30 and a g0 result of 8,
        // the offsets recorded are 0 and 48, and currentY ends at 78.
        if (rows.isNotEmpty()) {
            currentY.element += density.g0(lineSpacing)
        }
        // The copy matters because rowLines is cleared a few steps later and reused for the next
        // line.
        rows.add(rowLines.toList()) // Capture current row placeables
        rowCrossSizes.add(maxCrossSizeInRow.element)
        crossPositions.add(currentY.element)
        currentY.element += maxCrossSizeInRow.element
        // maxMainSize ends as the longest line's main size, which is used when the main size wraps
        // its content.
        maxMainSize.element = max(maxMainSize.element, mainSize.element)
        rowLines.clear()
        mainSize.element = 0
        maxCrossSizeInRow.element = 0
    }

    override fun n0.measure(
        measurables: List<j0>,
        constraints: androidx.compose.ui.unit.Constraints
    ): l0 {
        val rows = ArrayList<List<z0>>()
        val rowCrossSizes = ArrayList<Int>()
        val crossPositions = ArrayList<Int>()
        val maxMainSize = Ref.IntRef()
        val currentY = Ref.IntRef()
        val rowLines = ArrayList<z0>()
        val mainSize = Ref.IntRef()
        val maxCrossSizeInRow = Ref.IntRef()

        val minMainConstraint = if (orientation == LayoutOrientation.Horizontal) a.k(constraints) else a.j(constraints)
        var maxMainConstraint = if (orientation == LayoutOrientation.Horizontal) a.i(constraints) else a.h(constraints)
        val minCrossConstraint = if (orientation == LayoutOrientation.Horizontal) a.j(constraints) else a.k(constraints)
        if (orientation == LayoutOrientation.Horizontal) a.h(constraints) else a.i(constraints)

        val childConstraints = if (orientation == LayoutOrientation.Horizontal) {
            d1.i(maxMainConstraint, 0, 13)
        } else {
            d1.i(0, maxMainConstraint, 7)
        }

        measurables.forEach { measurable ->
            val placeable = measurable.x(childConstraints)
            // The first child of a line always fits, so a child larger than maxMainConstraint
            // still gets a line to itself. Example: with a limit of 100, a g0 result of 8 and a
            // line already at 60, a 30 child gives 98 and joins, while a 40 child gives 108 and
            // starts a new line.
            val fitsInRow = if (rowLines.isNotEmpty()) {
                val spacedSize = mainSize.element + g0(spacing)
                (if (orientation == LayoutOrientation.Horizontal) placeable.H else placeable.I) + spacedSize <= maxMainConstraint
            } else {
                true
            }

            if (!fitsInRow) {
                flushLine(
                    rows = rows,
                    currentY = currentY,
                    density = this,
                    lineSpacing = lineSpacing,
                    rowLines = rowLines,
                    rowCrossSizes = rowCrossSizes,
                    maxCrossSizeInRow = maxCrossSizeInRow,
                    crossPositions = crossPositions,
                    maxMainSize = maxMainSize,
                    mainSize = mainSize
                )
            }

            if (rowLines.isNotEmpty()) {
                mainSize.element += g0(spacing)
            }
            rowLines.add(placeable)
            mainSize.element += if (orientation == LayoutOrientation.Horizontal) placeable.H else placeable.I
            maxCrossSizeInRow.element = max(maxCrossSizeInRow.element, if (orientation == LayoutOrientation.Horizontal) placeable.I else placeable.H)
        }

        // Flush the final line
        if (rowLines.isNotEmpty()) {
            // With no measurables nothing is flushed, so rows stays empty and currentY stays 0.
            flushLine(
                rows = rows,
                currentY = currentY,
                density = this,
                lineSpacing = lineSpacing,
                rowLines = rowLines,
                rowCrossSizes = rowCrossSizes,
                maxCrossSizeInRow = maxCrossSizeInRow,
                crossPositions = crossPositions,
                maxMainSize = maxMainSize,
                mainSize = mainSize
            )
        }

        // The main size shrinks to the longest line, but not below minMainConstraint, when
        // maxMainConstraint is Int.MAX_VALUE or sizeMode isn't Expand; a longest line of 250 with
        // a min of 0 gives 250, while Expand with a finite limit keeps the limit.
        if (maxMainConstraint == Int.MAX_VALUE || sizeMode != SizeMode.Expand) {
            maxMainConstraint = max(maxMainSize.element, minMainConstraint)
        }

        // currentY now holds every line's cross size plus the gaps between lines.
        val finalCrossSize = max(currentY.element, minCrossConstraint)

        val (finalLayoutWidth, finalLayoutHeight) = if (orientation == LayoutOrientation.Horizontal) {
            Pair(maxMainConstraint, finalCrossSize)
        } else {
            Pair(finalCrossSize, maxMainConstraint)
        }

        // FlowPlacement gets the adjusted maxMainConstraint, so arrangements work within the final
        // main size, not the incoming limit.
        val placement = FlowPlacement(
            rows = rows,
            density = this,
            spacing = spacing,
            arrangement = arrangement,
            lastLineArrangement = lastLineArrangement,
            orientation = orientation,
            maxSize = maxMainConstraint,
            crossAlignment = crossAlignment,
            crossSizes = rowCrossSizes,
            crossPositions = crossPositions
        )

        return p(
            this,
            finalLayoutWidth,
            finalLayoutHeight,
            placement
        )
    }
}
