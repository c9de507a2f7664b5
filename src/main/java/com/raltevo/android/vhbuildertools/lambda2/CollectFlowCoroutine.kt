package com.raltevo.android.vhbuildertools.lambda2

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.on.f1
import com.raltevo.android.vhbuildertools.lambda2.e2

/**
 * Collects [flow] into [collector] for as long as the coroutine runs.
 */
class CollectFlowCoroutine(val flow: f1<*>, val collector: e2) : suspend (i0) -> Unit {
    /**
     * The collector is wrapped as kind 0, so every emitted value must be a Number and reaches
     * collector.H.d as a Float.
     */
    override suspend fun invoke(scope: i0) {
        flow.collect(FlowCollectorAdapter(collector, 0))
    }
}
