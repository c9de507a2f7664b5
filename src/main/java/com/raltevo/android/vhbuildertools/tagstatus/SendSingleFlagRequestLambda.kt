package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

class SendSingleFlagRequestLambda(
    private val firstValue: String,
    private val secondValue: String,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        // Both strings have the same type, so swapping them compiles but sends a different
        // FunnelEvent.
        EventBridge.trackAnomaly(FunnelEvent(firstValue, secondValue, flag).buildTrackingEvent())
    }
}
