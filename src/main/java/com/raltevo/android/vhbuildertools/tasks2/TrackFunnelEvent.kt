/*
 * Builds a funnel event from the message and reports its tracking event through EventBridge's
 * trackAnomaly.
 */
package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

private suspend fun trackFunnelEvent(message: String) {
    with(EventBridge) {
        trackAnomaly(FunnelEvent(message).buildTrackingEvent())
    }
}
