package com.raltevo.android.vhbuildertools.mqtt.ping;

import com.raltevo.android.vhbuildertools.message.MqttPacket;
import com.raltevo.android.vhbuildertools.wf.ControlPacketType;
import com.raltevo.android.vhbuildertools.listener.PingRequestListener;

/**
 * Stateless singleton: equals is identity, so always use INSTANCE rather than new instances.
 */
public final class PingRequest implements MqttPacket, PingRequestListener {

    public static final PingRequest INSTANCE = new PingRequest();

    @Override
    public final boolean equals(final Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        // A constant per packet type, which stays consistent with identity equals.
        return ControlPacketType.PINGREQ.ordinal();
    }

    @Override
    public final String toString() {
        return "MqttPingReq{}";
    }
}
