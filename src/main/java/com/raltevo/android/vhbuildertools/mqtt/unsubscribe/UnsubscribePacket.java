/*
 * Writes the wire form of stateful MQTT UNSUBSCRIBE messages, registering with the ControlPacket
 * superclass using the value 1.
 */
package com.raltevo.android.vhbuildertools.mqtt.unsubscribe;

import java.util.Objects;
import com.hivemq.client.internal.mqtt.message.unsubscribe.MqttStatefulUnsubscribe;
import com.raltevo.android.vhbuildertools.mqtt.packet.PacketType;
import com.hivemq.client.internal.mqtt.datatypes.MqttVariableByteInteger;

import io.netty.buffer.ByteBuf;

public final class UnsubscribePacket extends ControlPacket {

    /**
     * Puts the packet type code in the upper four bits and the flag bits 0010 in the lower four;
     * for a code of 10 this gives 0xA2.
     */
    public static final int FIXED_HEADER = PacketType.UNSUBSCRIBE.getCode() << 4 | 0x2;

    @Override
    public final void encode(final MqttStatefulUnsubscribe packet, final ByteBuf buffer, final int encodedSize) {
        Objects.requireNonNull(packet);
        // The fixed header byte must come first, followed by the remaining length as an MQTT
        // variable byte integer carrying seven bits per byte.
        buffer.writeByte(FIXED_HEADER);
        MqttVariableByteInteger.encode(encodedSize, buffer);
        throw null;
    }

    @Override
    public final int encodedSize(final MqttStatefulUnsubscribe packet) {
        Objects.requireNonNull(packet);
        throw null;
    }

    public UnsubscribePacket() {
        super(1);
    }
}
