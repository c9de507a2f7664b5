/*
 * Each invocation reports an EnableBluetoothEvent, built from requestId then requestPayload,
 * through EventBridge.trackAnomaly.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.EnableBluetoothEvent

class SendRequestLambda(
    private val requestId: String,
    private val requestPayload: String,
) {
    suspend operator fun invoke() {
        EventBridge.trackAnomaly(EnableBluetoothEvent(requestId, requestPayload).buildTrackingEvent())
    }
}
