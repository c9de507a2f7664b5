/*
 * Builds a DevicesPageEvent from tokenValue and sourceName, turns it into a tracking event and
 * sends it through EventBridge.trackAnomaly on each call.
 */
package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.tracking.DevicesPageEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

public final class SendEventJob(public val tokenValue: kotlin.String, public val sourceName: kotlin.String) {
    public suspend operator fun invoke() {
        EventBridge.trackAnomaly(DevicesPageEvent(tokenValue, sourceName).buildTrackingEvent())
    }
}
