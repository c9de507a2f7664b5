package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.BodyguardThankYouPageEvent

class BodyguardThankYouEventLambda(
    private val eventName: String,
    private val eventValue: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The scope is unused. The event is built at each call and sent with trackAnomaly, not
        // trackAnalytics.
        EventBridge.trackAnomaly(BodyguardThankYouPageEvent(eventName, eventValue).buildTrackingEvent())
    }
}
