/*
 * Captures the full argument set for a chip row so ChipRows can draw it later through a call with
 * a composer and an Int. mode selects one of three ChipRows entry points. The untyped payload is
 * cast to a Function2 in modes 0 and 1 and to a String in any other mode. The secondary
 * constructor fixes mode 0, so the other modes are reachable only through the primary constructor.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.a1.m
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.e1.h
import com.raltevo.android.vhbuildertools.i0.i
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.*

class ScreenContentLambda(
    private val items: List<String>,
    private val text: String,
    private val modifier: m,
    private val colors: i,
    private val enabled: Boolean,
    private val style: j0,
    private val minWidth: Float,
    private val minHeight: Float,
    private val alignment: h,
    private val payload: Any,
    private val onValueChange: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val extraFlags: Int,
    private val mode: Int
) : (k, Int) -> Unit {

    // Takes text before items, the reverse of the primary constructor, and the delegation swaps
    // them back. content lands in payload, which keeps the Function2 cast of mode 0 valid.
    constructor(
        text: String,
        items: List<String>,
        modifier: m,
        colors: i,
        enabled: Boolean,
        style: j0,
        minWidth: Float,
        minHeight: Float,
        alignment: h,
        content: Function2<*, *, *>,
        onValueChange: (String) -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
        extraFlags: Int
    ) : this(
        items, text, modifier, colors, enabled, style, minWidth, minHeight, alignment,
        content, onValueChange, changedFlags, defaultFlags, extraFlags, 0
    )

    // The order of arguments differs between branches, so a new parameter must be placed
    // separately in each call.
    private fun renderContent(composer: k, changed: Int) {
        when (mode) {
            0 -> {
                // changedFlags gets its lowest bit set before b.D, defaultFlags passes through b.D
                // unchanged, and extraFlags is passed raw. For example, changedFlags 0x30 becomes
                // 0x31.
                ChipRows.ChipRowContent(
                    minWidth,
                    minHeight,
                    b.D(changedFlags or 0x1),
                    b.D(defaultFlags),
                    extraFlags,
                    colors,
                    composer,
                    modifier,
                    alignment,
                    style,
                    text,
                    items,
                    onValueChange,
                    payload as Function2<*, *, *>,
                    enabled
                )
            }

            1 -> {
                // Uses the same argument order as mode 0 and needs a Function2 payload; without
                // one, the cast throws ClassCastException.
                ChipRows.ChipRowFromStrings(
                    minWidth,
                    minHeight,
                    b.D(changedFlags or 0x1),
                    b.D(defaultFlags),
                    extraFlags,
                    colors,
                    composer,
                    modifier,
                    alignment,
                    style,
                    text,
                    items,
                    onValueChange,
                    payload as Function2<*, *, *>,
                    enabled
                )
            }

            else -> {
                // Every mode other than 0 or 1 lands here. The arguments follow the primary
                // constructor order with the flags last, and payload must be a String.
                ChipRows.SearchChipRow(
                    items,
                    text,
                    modifier,
                    colors,
                    enabled,
                    style,
                    minWidth,
                    minHeight,
                    alignment,
                    payload as String,
                    onValueChange,
                    composer,
                    b.D(changedFlags or 0x1),
                    b.D(defaultFlags),
                    extraFlags
                )
            }
        }
    }

    // Only forwards to renderContent, which picks the branch from mode on each call.
    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }
}
