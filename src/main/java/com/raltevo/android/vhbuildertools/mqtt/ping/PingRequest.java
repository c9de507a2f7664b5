/*
 * Represents the MQTT 5 PINGREQ packet through a shared INSTANCE. Equality is identity, so two
 * separately constructed objects compare unequal even though both hash to the PINGREQ ordinal from
 * Mqtt5MessageType.
 */
package com.raltevo.android.vhbuildertools.mqtt.ping;

import com.hivemq.client.internal.mqtt.message.MqttMessage;
import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import com.hivemq.client.mqtt.mqtt5.message.ping.Mqtt5PingReq;

public final class PingRequest implements MqttMessage, Mqtt5PingReq {

    public static final PingRequest INSTANCE = new PingRequest();

    @Override
    public final boolean equals(final Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        return Mqtt5MessageType.PINGREQ.ordinal();
    }

    @Override
    public final String toString() {
        return "MqttPingReq{}";
    }
}
