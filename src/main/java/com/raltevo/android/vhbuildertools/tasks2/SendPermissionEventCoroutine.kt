package com.raltevo.android.vhbuildertools.tasks2

import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

/** Suspend lambda that hands the event built from [eventLabel] to [EventBridge]. */
class SendPermissionEventCoroutine(
    private val eventLabel: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; every invocation builds a fresh AnalyticsEvent from eventLabel and
     * sends it once.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        EventBridge.trackAnomaly(
            AnalyticsEvent(eventLabel).buildTrackingEvent()
        )
    }
}
