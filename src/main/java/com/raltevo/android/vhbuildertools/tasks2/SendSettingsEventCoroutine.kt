package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

/** Suspend lambda that hands the event built from [eventLabel] to [EventBridge]. */
class SendSettingsEventCoroutine(
    private val eventLabel: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; each invocation builds one FunnelEvent from eventLabel and passes it to
     * EventBridge.trackAnomaly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        EventBridge.trackAnomaly(
            FunnelEvent(eventLabel).buildTrackingEvent()
        )
    }
}
