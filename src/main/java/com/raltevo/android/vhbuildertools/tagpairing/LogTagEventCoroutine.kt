package com.raltevo.android.vhbuildertools.tagpairing

import com.raltevo.android.vhbuildertools.tracking.SerialNumberInfoEvent
import com.raltevo.android.vhbuildertools.support.TaskScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

/**
 * Each run sends one serial-number info event built from the tag id and name.
 */
class LogTagEventCoroutine(
    val tagId: String,
    val tagName: String,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        EventBridge.trackAnomaly(SerialNumberInfoEvent(tagId, tagName).buildTrackingEvent())
    }
}
