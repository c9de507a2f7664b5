/*
 * Wraps the message in an analytics event and sends its tracking form through EventBridge.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

private suspend fun trackAnalyticsEvent(message: String) {
    with(EventBridge) {
        trackAnomaly(AnalyticsEvent(message).buildTrackingEvent())
    }
}
