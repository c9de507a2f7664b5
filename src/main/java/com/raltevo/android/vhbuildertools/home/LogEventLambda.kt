/*
 * Builds a manual-disconnect tracking event from the given name and data and sends it only while
 * SessionState.isActive is true. In any other case the call does nothing.
 */
package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.analytics.SessionState
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.DeviceManuallyDisconnectedEvent

class LogEventLambda(
    private val eventName: String,
    private val eventData: String
) {
    suspend operator fun invoke() {
        if (SessionState.isActive)
            EventBridge.trackAnomaly(
                DeviceManuallyDisconnectedEvent(eventName, eventData).buildTrackingEvent()
            )
    }
}
