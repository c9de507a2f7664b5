package com.raltevo.android.vhbuildertools.span2

import android.text.ParcelableSpan
import com.raltevo.android.vhbuildertools.d2.u

data class ParagraphRange(
    override val span: ParcelableSpan,
    val style: u,
    override val start: Int,
    override val end: Int
) : StyledSpanInfo {

    /**
     * Rejects inverted ranges; start equal to end is allowed and gives an empty range.
     */
    init {
        if (start > end) {
            throw IllegalArgumentException(
                "Start can't be bigger than end: " +
                        "start=$start end=$end"
            )
        }
    }
}
