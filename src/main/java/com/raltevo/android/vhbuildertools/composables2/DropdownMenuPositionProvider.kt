/*
 * Positions a dropdown popup next to its anchor. It tries candidate x and y offsets in a fixed
 * order and keeps the first that fits inside the window, keeping a vertical margin for y. It then
 * reports the anchor and the final popup rectangle to the callback before returning the offset.
 */
package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The menu margin and the content offset are converted from dp to whole pixels with the
        // current density.
        val verticalMargin = density.roundToPx(DropdownMenus.menuVerticalMargin)
        val offsetX = density.roundToPx(contentOffset.x)
        val offsetY = density.roundToPx(contentOffset.y)

        val leftAligned = anchorBounds.left + offsetX
        val right = anchorBounds.right
        val popupWidth = popupContentSize.width
        val rightAligned = right - offsetX - popupWidth
        val windowWidth = windowSize.width
        val windowRight = windowWidth - popupWidth
        // In LTR, the candidates are left-aligned, then right-aligned, then 0 if the anchor starts
        // left of the window or else the window's right edge. RTL reverses the first two. For
        // example, with window 1000, popup 300, anchor 800–900 and offset 0: 800 overflows, so
        // right-aligned 600 is used.
        val xCandidates = if (layoutDirection == LayoutDirection.Ltr) {
            sequenceOf(leftAligned, rightAligned, if (anchorBounds.left < 0) 0 else windowRight)
        } else {
            sequenceOf(rightAligned, leftAligned, if (right <= windowWidth) 0 else windowRight)
        }
        // First horizontal candidate that keeps the popup inside the window
        val x = xCandidates.firstOrNull { it >= 0 && it + popupWidth <= windowWidth } ?: rightAligned

        // The below position is never higher than the vertical margin.
        val below = Math.max(anchorBounds.bottom + offsetY, verticalMargin)
        val top = anchorBounds.top
        val above = top - offsetY - popupContentSize.height
        val centered = top - popupContentSize.height / 2
        val windowBottom = windowSize.height - popupContentSize.height - verticalMargin
        // The order is below, above, centered on the anchor top, then flush with the bottom
        // margin. If none fits, above is used even when it leaves the window.
        val y = sequenceOf(below, above, centered, windowBottom).firstOrNull {
            it >= verticalMargin &&
                popupContentSize.height + it <= windowSize.height - verticalMargin
        } ?: above

        // Report the computed position back to container
        onPositionCalculated(
            anchorBounds,
            IntRect(x, y, popupWidth + x, popupContentSize.height + y)
        )
        return IntOffset(x, y)
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=" + contentOffset +
            ", density=" + density + ", onPositionCalculated=" + onPositionCalculated + ")"
    }
}
