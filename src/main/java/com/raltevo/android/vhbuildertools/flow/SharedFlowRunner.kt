/*
 * Runs a ChannelFlowSource as a producer coroutine in the caller's scope and passes what it
 * produces on to sharedFlow. The source's context and overflow setting shape the channel and the
 * producer's context; FlowEmitLambda is the body that fills the channel.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.channels.ChannelProducer
import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import com.raltevo.android.vhbuildertools.coroutines.newCoroutineContext
import com.raltevo.android.vhbuildertools.flowcore.FlowCollector
import com.raltevo.android.vhbuildertools.flowutils.emitAllFrom
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher

class SharedFlowRunner(
    private val sharedFlow: FlowCollector<Any?>,
    private val flowSource: ChannelFlowSource<Any?>
) {
    suspend fun run(scope: CoroutineScope) {
        val context = flowSource.context
        // A capacity of -3 is passed on as -2; any other value is used unchanged.
        val capacity = if (flowSource.capacity == -3) -2 else flowSource.capacity
        // ATOMIC start means the producer cannot be cancelled before it begins running.
        val start = CoroutineStart.ATOMIC
        val dispatcher = FlowEmitLambda(flowSource)
        val channel = CoroutineLauncher.createChannel(
            capacity,
            flowSource.onBufferOverflow
        )

        // Combines the caller's scope with the source's own context for the producer.
        val newContext = newCoroutineContext(scope, context)
        val collectionJob = ChannelProducer(
            newContext,
            channel
        )

        // Produce into the channel and forward everything it receives to the collector
        start.invoke(dispatcher, collectionJob, collectionJob)

        // Runs only after the producer was started above, so the collector reads from a channel
        // already being filled.
        emitAllFrom(
            sharedFlow,
            collectionJob,
            true
        )
    }
}
