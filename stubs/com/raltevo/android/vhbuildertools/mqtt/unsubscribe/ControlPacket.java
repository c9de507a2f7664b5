/*
 * Stands in for HiveMQ's MQTT 3 message encoder base (package-private in the served hivemq-mqtt-client,
 * `Mqtt3MessageEncoder`), which the app's copy of its UNSUBSCRIBE encoder `mqtt.unsubscribe.UnsubscribePacket`
 * extends: a plain base with the two members the copy overrides. The release build's base took one int,
 * kept here as it is handed over.
 */
package com.raltevo.android.vhbuildertools.mqtt.unsubscribe;

import com.hivemq.client.internal.mqtt.message.unsubscribe.MqttStatefulUnsubscribe;

import io.netty.buffer.ByteBuf;

public abstract class ControlPacket {

    public final int kind;

    protected ControlPacket(int kind) {
        this.kind = kind;
    }

    /** Writes the packet into the buffer, its remaining length being encodedSize. */
    public abstract void encode(MqttStatefulUnsubscribe packet, ByteBuf buffer, int encodedSize);

    /** The packet's remaining length. */
    public abstract int encodedSize(MqttStatefulUnsubscribe packet);
}
