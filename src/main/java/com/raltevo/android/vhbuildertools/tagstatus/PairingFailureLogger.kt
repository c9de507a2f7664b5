/*
 * Reports a pairing failure: each call sends one AnalyticsEvent named "event_name" through
 * EventBridge.trackAnalytics. The event carries three fixed strings under error_elements,
 * error_messages and error_type, and the call does nothing else.
 */
package com.raltevo.android.vhbuildertools.tagstatus

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class PairingFailureLogger : suspend (i0) -> Unit {
    override suspend operator fun invoke(scope: i0) {
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                "event_name",
                mapOf(
                    "error_elements" to "tag non connesso",
                    "error_messages" to "abbinamento non riuscito",
                    "error_type" to "errore generico"
                )
            )
        )
    }
}
