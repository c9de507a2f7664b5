/*
 * Plain stand-ins for the HiveMQ client's disconnect handler and its user disconnect event (served
 * hivemq-mqtt-client, but the handler's context and state are private and the event's constructor
 * package-private), with only what the merged callable tasks.TaskRunner uses to disconnect on a user's request.
 */
package com.raltevo.android.vhbuildertools.mqtt

import com.raltevo.android.vhbuildertools.disconnect2.MqttDisconnectPacket
import com.raltevo.android.vhbuildertools.observers.ResponseObserver
import io.netty.channel.ChannelHandlerContext

/** A connection's disconnect handler: its channel context while connected, and its disconnect state. */
class ChannelSession(@Volatile var context: ChannelHandlerContext?) {
    @Volatile var state: Any? = null

    companion object {
        /** The state once a disconnect has been asked for. */
        @JvmField val DISCONNECTED = Any()
    }
}

/** The user event fired down a connection's pipeline to send its DISCONNECT and complete the observer. */
class UserEventTrigger(val disconnect: MqttDisconnectPacket, val observer: ResponseObserver)
