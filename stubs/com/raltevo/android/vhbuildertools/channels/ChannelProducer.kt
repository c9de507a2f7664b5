/*
 * Stands in for kotlinx.coroutines' ProducerCoroutine (`channels.ChannelProducer`), private to the served
 * library: the coroutine a channel flow produces in, at once the producer's scope, the channel its values
 * are received from and the continuation the producing block completes, as the copy `flow.SharedFlowRunner`
 * uses it. Its job is a child of the context's job; completing closes the channel, with the failure if any.
 */
package com.raltevo.android.vhbuildertools.channels

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class ChannelProducer<E>(parentContext: CoroutineContext, private val queue: Channel<E>) :
    ProducerScope<E>, Channel<E> by queue, Continuation<Unit> {
    private val job = Job(parentContext[Job])

    override val context: CoroutineContext = parentContext + job

    override val coroutineContext: CoroutineContext get() = context

    override val channel: SendChannel<E> get() = this

    override fun resumeWith(result: Result<Unit>) {
        val failure = result.exceptionOrNull()
        queue.close(failure)
        if (failure == null) job.complete() else job.completeExceptionally(failure)
    }
}
