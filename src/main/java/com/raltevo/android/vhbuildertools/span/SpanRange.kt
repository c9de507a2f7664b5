package com.raltevo.android.vhbuildertools.span

import android.text.ParcelableSpan

import com.raltevo.android.vhbuildertools.d2.d0

/**
 * A span section of the text
 * @param span is the span that can be added to the text
 * @param style style of the span section
 * @param start where the span starts in the text
 * @param end where the span ends in the text
 */
data class SpanRange internal constructor(
    private val span: ParcelableSpan,
    private val style: d0,
    private val start: Int,
    private val end: Int,
) : SpanInfo {
    init {
        // Equal start and end is allowed and gives an empty range. A start greater than end throws
        // IllegalArgumentException when the object is built.
        require(start <= end) {
            "Start can't be bigger than end: start=$start end=$end"
        }
    }

    /**
     * Only span, start and end are exposed through SpanInfo. Style is stored but is not reachable
     * through this interface.
     */
    override fun getSpan(): ParcelableSpan = span

    override fun getEnd(): Int = end

    override fun getStart(): Int = start
}
