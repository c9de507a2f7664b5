package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.geometry.IntOffsetUtils
import com.raltevo.android.vhbuildertools.popup.PopupPositionProvider
import com.raltevo.android.vhbuildertools.unit.DpOffset
import com.raltevo.android.vhbuildertools.unit.IntRect
import com.raltevo.android.vhbuildertools.unit.IntSizes
import com.raltevo.android.vhbuildertools.unit.LayoutDirection
import com.raltevo.android.vhbuildertools.unit.PointerEvent

/**
 * Picks the popup's x and y from ordered candidate lists. The chosen bounds are passed to
 * onPositionCalculated before the offset is returned.
 */
data class DropdownMenuPositionProvider(
    val contentOffset: Long,
    val density: PointerEvent,
    val onPositionCalculated: (IntRect, IntRect) -> Unit
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        val verticalMargin = density.roundToPx(DropdownMenus.menuVerticalMargin)
        val offsetX = density.roundToPx(DpOffset.x(contentOffset))
        val offsetY = density.roundToPx(DpOffset.y(contentOffset))

        val leftAligned = anchorBounds.left + offsetX
        val right = anchorBounds.right
        // Packed sizes keep the width in the upper 32 bits, so shifting right by 32 extracts it.
        val popupWidth = (popupContentSize shr 32).toInt()
        val rightAligned = right - offsetX - popupWidth
        val windowWidth = (windowSize shr 32).toInt()
        val windowRight = windowWidth - popupWidth
        // For Ltr the order is left-aligned, then right-aligned, then 0 or windowRight. Rtl tries
        // right-aligned first. If no candidate fits, rightAligned is used even when it overflows
        // the window.
        val xCandidates = if (layoutDirection == LayoutDirection.Ltr) {
            sequenceOf(leftAligned, rightAligned, if (anchorBounds.left < 0) 0 else windowRight)
        } else {
            sequenceOf(rightAligned, leftAligned, if (right <= windowWidth) 0 else windowRight)
        }
        // First horizontal candidate that keeps the popup inside the window
        val x = xCandidates.firstOrNull { it >= 0 && it + popupWidth <= windowWidth } ?: rightAligned

        // Math.max keeps below from ever being less than verticalMargin.
        val below = Math.max(anchorBounds.bottom + offsetY, verticalMargin)
        val top = anchorBounds.top
        val above = top - offsetY - IntSizes.height(popupContentSize)
        val centered = top - IntSizes.height(popupContentSize) / 2
        val windowBottom = IntSizes.height(windowSize) - IntSizes.height(popupContentSize) - verticalMargin
        // Example: window height 1000, popup 300 and margin 48 allow y up to 652. Anchor bottom
        // 800 fails, while anchor top 760 gives above = 460, which fits. If nothing fits, above is
        // used.
        val y = sequenceOf(below, above, centered, windowBottom).firstOrNull {
            it >= verticalMargin &&
                IntSizes.height(popupContentSize) + it <= IntSizes.height(windowSize) - verticalMargin
        } ?: above

        // Report the computed position back to container
        onPositionCalculated(
            anchorBounds,
            IntRect(x, y, popupWidth + x, IntSizes.height(popupContentSize) + y)
        )
        return IntOffsetUtils.intOffset(x, y)
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=" + DpOffset.asString(contentOffset) +
            ", density=" + density + ", onPositionCalculated=" + onPositionCalculated + ")"
    }
}
