/*
 * Represents an MQTT 5 PUBACK on the HiveMQ base class for messages that carry a packet
 * identifier, a reason code, a reason string and user properties. Equality and hashing both rely
 * on the base class's partial comparison of those fields. The constant f holds the SUCCESS reason
 * code.
 */
package com.raltevo.android.vhbuildertools.we;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.hivemq.client.internal.mqtt.message.MqttMessageWithUserProperties;
import com.hivemq.client.mqtt.mqtt5.message.publish.puback.Mqtt5PubAck;
import com.hivemq.client.mqtt.mqtt5.message.publish.puback.Mqtt5PubAckReasonCode;

public final class a extends MqttMessageWithUserProperties.WithReason.WithCode.WithId<Mqtt5PubAckReasonCode> implements Mqtt5PubAck {
    public static final Mqtt5PubAckReasonCode f = Mqtt5PubAckReasonCode.SUCCESS;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // This check rejects null and other message classes before partialEquals compares the
        // shared fields, which keeps equals consistent with hashCode.
        if (!(o instanceof a)) {
            return false;
        }

        return partialEquals((a) o);
    }

    public a(final int packetIdentifier, final Mqtt5PubAckReasonCode reasonCode, final MqttUtf8StringImpl reasonString, final MqttUserPropertiesImpl userProperties) {

        super(packetIdentifier, reasonCode, reasonString, userProperties);
    }

    @Override
    public final int hashCode() {
        return partialHashCode();
    }

    @Override
    public final String toString() {
        // Output looks like MqttPubAck{...}, with the base class's attribute string inside the
        // braces.
        return "MqttPubAck{" + toAttributeString() + '}';
    }
}
