package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

class SplashPageEventLambda(
    private val firstParam: String,
    private val secondParam: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The scope is unused. Both captured strings go to FunnelEvent in constructor order.
        EventBridge.trackAnomaly(FunnelEvent(firstParam, secondParam).buildTrackingEvent())
    }
}
