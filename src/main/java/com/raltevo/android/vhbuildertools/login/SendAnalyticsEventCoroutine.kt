package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent as OtpAttemptsExhaustedEvent

/**
 * Wraps both strings in an OtpAttemptsExhaustedEvent and dispatches only its payload.
 */
suspend fun SendAnalyticsEventCoroutine(eventName: String, eventLabel: String) {
    EventBridge.trackAnomaly(
        OtpAttemptsExhaustedEvent(eventName, eventLabel).buildTrackingEvent()
    )
}
