package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent

/**
 * Wraps both strings in an AnalyticsEvent and dispatches only its payload.
 */
suspend fun SendAnalyticsEventCoroutine(eventName: String, eventLabel: String) {
    EventBridge.trackAnomaly(
        AnalyticsEvent(eventName, eventLabel).buildTrackingEvent()
    )
}
