/*
 * Compose's collectAsState collector (a lambda class the runtime keeps to itself) under the release
 * build's shrunk names: u1 the served ProduceStateScope, StatePayload the collector that puts each
 * value the flow emits into it (mode 2 collects on the caller's context, 3 inside the given one;
 * both set the value). Written from t4/{EmitStateLambda,DispatchLambda}, its only callers.
 */
package com.raltevo.android.vhbuildertools.o0

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

typealias u1 = ProduceStateScope<Any?>

class StatePayload(private val state: u1, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value
    }
}
