/*
 * Sends one analytics event through EventBridge that reports the app as deprecated, using fixed
 * Italian error texts under the error keys; the coroutine scope argument is not read.
 */
package com.raltevo.android.vhbuildertools.kl

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.events.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

class DeprecatedAppEventReporter : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every key and value is constant, so each run sends an identical payload.
        EventBridge.trackAnalytics(
            AnalyticsEvent(
                "event_name",
                mapOf(
                    "error_elements" to "app deprecata",
                    "error_messages" to "app deprecata",
                    "error_type" to "errore di sistema"
                )
            )
        )
    }
}
