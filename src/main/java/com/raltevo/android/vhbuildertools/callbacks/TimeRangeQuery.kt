/*
 * Builds a layout result whose size is two stored offsets plus the distances passed to invoke,
 * each run through ParcelReader's constrain calls with baseTime. Both branches on kind compute the
 * same layout, so kind does not change the result.
 */
package com.raltevo.android.vhbuildertools.callbacks

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import com.raltevo.android.vhbuildertools.v1.ParcelReader
import kotlin.jvm.internal.Lambda

class TimeRangeQuery(
    @JvmField val database: MeasureScope,
    @JvmField val baseTime: Long,
    @JvmField val fromOffset: Int,
    @JvmField val toOffset: Int,
    @JvmField val kind: Int
) : Function3<Int, Int, Function1<Any?, Unit>, MeasureResult>, Lambda<MeasureResult>(3) {
    /**
     * Width comes from fromOffset + startDistance and height from toOffset + endDistance. For
     * example, fromOffset 10 and startDistance 5 give 15 before constraining. The callback is
     * handed to layout unchanged as the placement block, with no alignment lines.
     */
    override fun invoke(startDistance: Int, endDistance: Int, callback: Function1<Any?, Unit>): MeasureResult {
        when (kind) {
            0 -> return database.layout(
                ParcelReader.constrainWidth(fromOffset + startDistance, baseTime),
                ParcelReader.constrainHeight(toOffset + endDistance, baseTime),
                emptyMap(),
                callback
            )
            else -> return database.layout(
                ParcelReader.constrainWidth(fromOffset + startDistance, baseTime),
                ParcelReader.constrainHeight(toOffset + endDistance, baseTime),
                emptyMap(),
                callback
            )
        }
    }
}
