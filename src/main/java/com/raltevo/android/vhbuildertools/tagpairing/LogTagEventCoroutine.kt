/*
 * Suspend lambda that ignores its scope and sends the tracking event built from a
 * SerialNumberInfoEvent of tagId and tagName to EventBridge.trackAnomaly.
 */
package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.tracking.SerialNumberInfoEvent
import kotlinx.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class LogTagEventCoroutine(
    val tagId: String,
    val tagName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventBridge.trackAnomaly(SerialNumberInfoEvent(tagId, tagName).buildTrackingEvent())
    }
}
