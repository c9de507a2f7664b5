/*
 * Applies a requested selection to a text field. It maps the offsets, compares them with the
 * current selection, checks the range against the text and updates the handle state. It then sends
 * a new x to editorState.s, and it returns true only when that value is sent.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.f0

import com.raltevo.android.vhbuildertools.d2.i0
import com.raltevo.android.vhbuildertools.h0.q0
import com.raltevo.android.vhbuildertools.j2.q
import com.raltevo.android.vhbuildertools.j2.x

internal class TextSelectionHandler(
    val offsetMapping: q,
    val enabled: Boolean,
    val textLayoutResult: x,
    val textFieldState: q0,
    val editorState: m2,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(startOffset: Any?, endOffset: Any?, isMouseEvent: Any?): Any? {
        var start = (startOffset as Number).toInt()
        var end = (endOffset as Number).toInt()
        val mouseEvent = isMouseEvent as Boolean

        val mapping = offsetMapping
        // Offsets from non-mouse input go through mapping.c, while mouse offsets are used as
        // given.
        if (!mouseEvent) start = mapping.c(start)
        if (!mouseEvent) end = mapping.c(end)

        // A disabled field returns false after mapping, and no state changes.
        if (!enabled) return false

        val layout = textLayoutResult
        // The upper 32 bits of the packed selection hold its start offset
        if (start != (layout.b shr 32).toInt() || end != i0.c(layout.b)) {
            val min = start.coerceAtMost(end)
            val max = start.coerceAtLeast(end)
            // With text length 5, start 4 and end 2 give min 2 and max 4 and pass, but an end of 6
            // fails.
            val hasValidRange = min >= 0 && max <= layout.a.length

            val state = textFieldState

            if (!hasValidRange) {
                val handle = state.d_3
                handle?.d(false)
                state.n(w0.None)
            } else {
                // Mouse input or an empty range clears the handle and sets w0.None; only a
                // non-empty touch range calls state.h(true).
                if (mouseEvent || start == end) {
                    val handle2 = state.d_3
                    handle2?.d(false)
                    state.n(w0.None)
                } else {
                    state.h(true)
                }
                val value = layout.a
                // start and end keep their order here, so a reversed range stays reversed.
                val range = com.raltevo.android.vhbuildertools.jo.d.X(start, end)
                val newValue = x(value, range, null)
                editorState.s.invoke(newValue)
                return true
            }
        }

        // Reached when the offsets equal the current selection or fall outside the text.
        return false
    }
}
