package com.raltevo.android.vhbuildertools.callbacks

import com.raltevo.android.vhbuildertools.composables.LayoutScope
import com.raltevo.android.vhbuildertools.layout.LayoutResult
import com.raltevo.android.vhbuildertools.v1.ParcelReader
import kotlin.jvm.internal.Lambda

/**
 * Three-argument function: adds its stored offsets to the two incoming distances, constrains each
 * against baseTime, and passes them with an empty map and the callback to database.layout.
 */
class TimeRangeQuery(
    @JvmField val database: LayoutScope,
    @JvmField val baseTime: Long,
    @JvmField val fromOffset: Int,
    @JvmField val toOffset: Int,
    @JvmField val kind: Int
) : Function3<Int, Int, Function1<Any?, Unit>, LayoutResult>, Lambda<LayoutResult>(3) {
    override fun invoke(startDistance: Int, endDistance: Int, callback: Function1<Any?, Unit>): LayoutResult {
        // Both branches make the same call, so kind does not change the result.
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
