/*
 * Records a tag association failure as two EventBridge events, in order: an analytics event with
 * constant error properties, then an anomaly built from the tag key and value.
 */
package com.raltevo.android.vhbuildertools.ui

import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent as InfoRecoveryFailedEvent

class TagAssociationErrorReporter(
    private val tagKey: String,
    private val tagValue: String
) {

    /**
     * Only the second event carries tagKey and tagValue; the first is identical on every call.
     */
    suspend fun report() {
        // Track the tag association error
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                name = "event_name",
                properties = mapOf(
                    "error_elements" to "errore associazione tag",
                    "error_messages" to "errore associazione tag",
                    "error_type" to "errore generico"
                )
            )
        )

        // Send failure event
        EventBridge.trackAnomaly(InfoRecoveryFailedEvent(tagKey, tagValue).buildTrackingEvent())
    }
}
