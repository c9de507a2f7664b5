/*
 * Stands in for kotlinx.coroutines' ChannelFlow (`flow.ChannelFlowSource`), whose collectTo is protected in
 * the served library: a plain base with the one member the copy `flow.FlowEmitLambda` calls, sending
 * the flow's values into the producer scope it is given.
 */
package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.channels.FlowValue

abstract class ChannelFlowSource<T> {
    abstract suspend fun collectTo(scope: FlowValue<T>)
}
