package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class ConfigReportCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new FunnelEvent is built on every run, and the scope argument is unused.
        EventBridge.trackAnomaly(FunnelEvent().buildTrackingEvent())
    }
}
