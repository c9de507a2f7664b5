/*
 * Each invocation builds a FunnelEvent from two strings and two flags, converts it with
 * buildTrackingEvent and reports it through EventBridge.trackAnomaly.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

class SendFlaggedRequestLambda(
    private val firstValue: String,
    private val secondValue: String,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
) {
    suspend operator fun invoke() {
        EventBridge.trackAnomaly(FunnelEvent(firstValue, secondValue, firstFlag, secondFlag).buildTrackingEvent())
    }
}
