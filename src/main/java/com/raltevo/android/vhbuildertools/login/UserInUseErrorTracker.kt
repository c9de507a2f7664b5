package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the analytics error event for a user that is already in use.
 */
internal val trackUserInUseError: suspend CoroutineScope.() -> Unit = {
    EventBridge.trackAnalytics(
        AnalyticsEvent(
            name = "event_name",
            properties = mapOf(
                "error_elements" to "utenza in uso",
                "error_messages" to "utenza in uso",
                "error_type" to "errore utente"
            )
        )
    )
}
