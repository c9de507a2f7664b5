package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent as DeviceInUseDisconnectedEvent

/**
 * Sends events related to: "utenza in uso".
 */
suspend fun SendUserInUseErrorEventCoroutine(
    sourceName: String,
    sourceValue: String
) {
    // The fixed "utenza in uso" event goes first. If trackAnalytics throws, the
    // DeviceInUseDisconnectedEvent dispatch never runs.
    EventBridge.trackAnalytics(
        AnalyticsEvent(
            "event_name",
            mapOf(
                "error_elements" to "utenza in uso",
                "error_messages" to "utenza in uso",
                "error_type" to "errore utente"
            )
        )
    )
    EventBridge.trackAnomaly(DeviceInUseDisconnectedEvent(sourceName, sourceValue).buildTrackingEvent())
}
