/*
 * Stands in for kotlinx.coroutines' ChannelFlow (`flow.ChannelFlowSource`), whose collectTo is protected in
 * the served library: a plain base with the one member the copy `flow.FlowEmitLambda` calls, sending
 * the flow's values into the producer scope it is given, and the flow's context, capacity and overflow policy.
 */
package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.channels.FlowValue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

abstract class ChannelFlowSource<T> {
    abstract suspend fun collectTo(scope: FlowValue<T>)

    // the flow's context, buffer capacity and overflow policy, which the copy `flow.SharedFlowRunner` reads
    abstract val context: CoroutineContext
    abstract val capacity: Int
    abstract val onBufferOverflow: BufferOverflow
}
