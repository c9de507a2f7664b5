/*
 * Builds a BodyguardAlreadyRequestedEvent from two constructor strings and reports it as an
 * anomaly through EventBridge.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.tracking.BodyguardAlreadyRequestedEvent

class SubmitRequestJob(
    private val firstValue: String,
    private val secondValue: String,
) {
    /**
     * Callable only as a suspending extension on an i0 receiver, and the two values keep their
     * constructor order.
     */
    suspend fun i0.invoke() {
        EventBridge.trackAnomaly(
            BodyguardAlreadyRequestedEvent(
                firstValue,
                secondValue
            ).buildTrackingEvent()
        )
    }
}
