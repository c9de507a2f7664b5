/*
 * Coroutine block that suspends while collecting the flow and passes each emitted hybrid detection
 * result, null ones included, to onHybridDetectionResult in emission order.
 */
package com.raltevo.android.vhbuildertools.distraction

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.flow.ActionFlow
import eu.obvavik.lsdk.api.models.HybridDetectionResult

// collects the flow into the trip manager
class ScheduleLambda(private val flow: ActionFlow<HybridDetectionResult?>, val monitor: TripManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { monitor.onHybridDetectionResult(it) }
    }
}
