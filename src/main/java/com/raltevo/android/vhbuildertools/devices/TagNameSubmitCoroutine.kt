/*
 * Sends one tracking event built from a tag value and its key.
 */
package com.raltevo.android.vhbuildertools.devices

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

class TagNameSubmitCoroutine(private val tagValue: String, private val tagKey: String) : suspend (i0) -> Unit {
    /**
     * The scope is ignored; FunnelEvent is turned into an event by buildTrackingEvent and passed
     * to EventBridge.trackAnomaly.
     */
    override suspend fun invoke(scope: i0) {
        EventBridge.trackAnomaly(FunnelEvent(tagValue, tagKey).buildTrackingEvent())
    }
}
