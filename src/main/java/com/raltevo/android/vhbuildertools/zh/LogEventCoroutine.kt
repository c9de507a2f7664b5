/*
 * Suspending function that ignores its scope and passes an AnalyticsEvent built from name and
 * value to EventBridge.trackAnomaly.
 */
package com.raltevo.android.vhbuildertools.zh

import com.raltevo.android.vhbuildertools.ln.i0

class LogEventCoroutine(
    private val name: String,
    private val value: String,
) : suspend (i0) -> Unit {
    override suspend fun invoke(scope: i0) {
        com.raltevo.android.vhbuildertools.glassbox.EventBridge.trackAnomaly(com.raltevo.android.vhbuildertools.th.AnalyticsEvent(name, value).buildTrackingEvent())
    }
}
