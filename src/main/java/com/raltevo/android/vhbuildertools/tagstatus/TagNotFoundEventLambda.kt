/*
 * Sends a fixed analytics event named event_name through EventBridge.trackAnalytics, with constant
 * error_elements, error_messages and error_type strings. It uses the same name and keys as
 * GpsErrorEventLambda, so only those three values tell the two apart.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class TagNotFoundEventLambda {
    suspend operator fun invoke() {
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                name = "event_name",
                properties =
                    mapOf(
                        "error_elements" to "tag non nelle vicinanze",
                        "error_messages" to "tag non trovato",
                        "error_type" to "errore generico",
                    ),
            ),
        )
    }
}
