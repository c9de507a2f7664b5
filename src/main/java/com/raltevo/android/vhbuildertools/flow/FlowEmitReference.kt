/*
 * Singleton suspending function that emits its second argument into the collector passed first.
 */
package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.flowcore.FlowCollector

object FlowEmitReference : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>, p2: Any?) {
        p1.emit(p2)
    }
}
