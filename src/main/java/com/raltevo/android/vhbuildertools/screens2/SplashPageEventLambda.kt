package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent as SplashPageEvent

class SplashPageEventLambda(
    private val firstParam: String,
    private val secondParam: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The scope is unused. Both captured strings go to SplashPageEvent in constructor order.
        EventBridge.trackAnomaly(SplashPageEvent(firstParam, secondParam).buildTrackingEvent())
    }
}
