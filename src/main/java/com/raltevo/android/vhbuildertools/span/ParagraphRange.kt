package com.raltevo.android.vhbuildertools.span

import android.text.ParcelableSpan

import com.raltevo.android.vhbuildertools.d2.u

/**
 * Represent the paragraph that needs to be modify
 * @param span the span applied to the paragraph
 * @param style style of the paragraph
 * @param start where the span starts in the text
 * @param end where the span ends in the text
 */
data class ParagraphRange internal constructor(
    private val span: ParcelableSpan,
    private val style: u,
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
