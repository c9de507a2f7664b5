/*
 * Wraps a ChannelFlowSource as a suspending function of one FlowValue, handing each value to its
 * collectTo.
 */
package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.channels.FlowValue

class FlowEmitLambda(
    private val flowSource: ChannelFlowSource<Any?>
) : suspend (FlowValue<Any?>) -> Unit {

    override suspend fun invoke(p1: FlowValue<Any?>) {
        flowSource.collectTo(p1)
    }

}
