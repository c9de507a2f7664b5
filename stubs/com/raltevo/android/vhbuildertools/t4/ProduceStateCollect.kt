/*
 * Compose's collectAsState body (produceState feeding a flow's values into its state) under the
 * release build's shrunk names, for t4/{EmitStateLambda,DispatchLambda}: o0.u1 is the served
 * ProduceStateScope, on.ActionFlow the flow; the compiled body's collect and withContext calls
 * appear as emit and CoroutineLauncher.runWithContext. StatePayload, the collector lambda class
 * the library keeps to itself, is in o0/StatePayload.kt.
 */
package com.raltevo.android.vhbuildertools.t4

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Flow<Any?>.emit(collector: FlowCollector<Any?>) = collect(collector)

internal suspend fun <T> CoroutineLauncher.runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)
