/*
 * Internally visible: builds an analytics event from the message and passes its tracking event to
 * EventBridge.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

internal suspend fun trackAnalyticsEventAlt(message: String) {
    with(EventBridge) {
        trackAnomaly(AnalyticsEvent(message).buildTrackingEvent())
    }
}
