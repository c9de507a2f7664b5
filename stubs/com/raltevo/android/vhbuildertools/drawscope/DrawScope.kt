/*
 * Compose UI graphics' DrawScope under the package a later renaming pass put it in, with drawLine in the form the
 * compiled callers use: the colour as Color's packed Long, handed on to DrawScope's own drawLine.
 */
package com.raltevo.android.vhbuildertools.drawscope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope

/** DrawScope.drawLine with the colour given packed, as Color's value class is compiled. */
fun DrawScope.drawLine(color: Long, start: Offset, end: Offset, strokeWidth: Float) =
    drawLine(Color(color.toULong()), start, end, strokeWidth)
