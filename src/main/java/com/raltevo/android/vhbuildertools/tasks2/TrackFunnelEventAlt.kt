/*
 * Internally visible: turns the message into a funnel event and hands its tracking event to
 * EventBridge.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

internal suspend fun trackFunnelEventAlt(message: String) {
    with(EventBridge) {
        trackAnomaly(FunnelEvent(message).buildTrackingEvent())
    }
}
