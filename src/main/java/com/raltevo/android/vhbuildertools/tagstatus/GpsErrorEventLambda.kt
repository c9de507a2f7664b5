/*
 * Sends one analytics event named event_name through EventBridge.trackAnalytics. Its
 * error_elements, error_messages and error_type properties are constant strings, so every call
 * sends the same payload.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class GpsErrorEventLambda {
    suspend operator fun invoke() {
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                name = "event_name",
                properties =
                    mapOf(
                        "error_elements" to "gps spento",
                        "error_messages" to "richiesto gps",
                        "error_type" to "errore di sistema",
                    ),
            ),
        )
    }
}
