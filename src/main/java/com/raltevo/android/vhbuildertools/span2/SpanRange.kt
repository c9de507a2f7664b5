/*
 * Pairs a ParcelableSpan and a d0 style with the offsets it covers. The StyledSpanInfo getters
 * return the values unchanged, and equality compares all four.
 */
package com.raltevo.android.vhbuildertools.span2

import android.text.ParcelableSpan
import com.raltevo.android.vhbuildertools.d2.d0

data class SpanRange(
    private val span: ParcelableSpan,
    val style: d0,
    private val start: Int,
    private val end: Int
) : StyledSpanInfo {
    override fun getSpan(): ParcelableSpan = span

    override fun getEnd(): Int = end

    override fun getStart(): Int = start

    init {
        // Construction fails for start greater than end. Equal values give a zero-length range,
        // and the offsets themselves are not bounded.
        if (start > end) {
            throw IllegalArgumentException(
                "Start can't be bigger than end: " +
                        "start=$start end=$end"
            )
        }
    }
}
