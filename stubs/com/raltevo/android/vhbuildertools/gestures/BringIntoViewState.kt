/*
 * Stands in for Compose foundation's ContentInViewNode (internal to the library), the scrollable
 * container callbacks.ActionLambda's case 2 brings a rectangle into view in: its viewport size (an
 * IntSize in its packed form) and the scroll that brings a rectangle into that viewport.
 */
package com.raltevo.android.vhbuildertools.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import kotlin.math.abs

class BringIntoViewState(var viewportSize: Long) {
    /** On each axis, the scroll that brings [bounds] inside a viewport of [size] (width in the high half). */
    fun computeScrollOffset(size: Long, bounds: Rect): Offset =
        Offset(
            distance(bounds.left, bounds.right, (size shr 32).toInt().toFloat()),
            distance(bounds.top, bounds.bottom, size.toInt().toFloat()),
        )

    /** None when the span already fits or covers the whole container, else to the nearer edge. */
    private fun distance(leading: Float, trailing: Float, container: Float): Float = when {
        leading >= 0f && trailing <= container -> 0f
        leading < 0f && trailing > container -> 0f
        abs(leading) < abs(trailing - container) -> leading
        else -> trailing - container
    }
}
