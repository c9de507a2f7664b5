package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent as SplashPageEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge as EventTracker

class ConfigReportCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new SplashPageEvent is built on every run, and the scope argument is unused.
        EventTracker.trackAnomaly(SplashPageEvent().buildTrackingEvent())
    }
}
