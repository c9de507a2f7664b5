/*
 * Suspend callback that sends one fixed analytics event, with an error map of three constant
 * strings about GPS, Bluetooth and permissions, and ignores the scope it receives.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class ErrorEventLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // This goes through trackAnalytics, not trackAnomaly, and nothing is captured, so every
        // call sends identical data.
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                "event_name",
                mapOf(
                    "error_elements" to "gps e bluetooth spenti o permessi mancanti",
                    "error_messages" to "richiesto gps, bluetooth e permessi",
                    "error_type" to "errore di sistema",
                )
            )
        )
    }
}
