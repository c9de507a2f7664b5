/*
 * kotlinx.coroutines' emitAll from a channel (`flowutils.emitAllFrom`): the served emitAllImpl, which takes
 * whether to consume the channel, is private; consuming is the served public `emitAll`, which cancels the
 * channel when it ends.
 */
package com.raltevo.android.vhbuildertools.flowutils

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun <T> emitAllFrom(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
    if (consume) collector.emitAll(channel) else for (element in channel) collector.emit(element)
}
