/*
 * Sends a FunnelEvent built from category, action and the enabled state through trackAnomaly,
 * ignoring the scope.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.tracking.FunnelEvent

class TrackingEventLambda(
    private val category: String,
    private val action: String,
    private val enabled: com.raltevo.android.vhbuildertools.o0.n3<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // This is read at each call, not at construction, and a non-Boolean value throws
        // ClassCastException.
        val booleanValue = enabled.value as Boolean
        EventBridge.trackAnomaly(FunnelEvent(category, action, booleanValue).buildTrackingEvent())
    }
}
