/*
 * Models an MQTT 5 AUTH packet: a reason code, reason string and user properties handled by the
 * superclass, plus an authentication method name and optional binary data. Equality and hashing
 * combine the superclass's partial versions with the method and data. toString reports the data's
 * length rather than its bytes.
 */
package com.raltevo.android.vhbuildertools.auth3;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.hivemq.client.internal.mqtt.message.MqttMessageWithUserProperties;
import com.hivemq.client.internal.util.ByteBufferUtil;
import com.hivemq.client.internal.util.StringUtil;
import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5AuthReasonCode;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5EnhancedAuth;
import com.raltevo.android.vhbuildertools.wf.a;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Optional;

public final class MqttAuth extends MqttMessageWithUserProperties.WithReason.WithCode<Mqtt5AuthReasonCode> implements a, Mqtt5EnhancedAuth {
    /**
     * Read without a null check in equals and hashCode, so it must be non-null.
     */
    public final MqttUtf8StringImpl method;
    /**
     * May be null, which equals and hashCode accept through Objects.
     */
    public final ByteBuffer data;

    public MqttAuth(Mqtt5AuthReasonCode reasonCode, MqttUtf8StringImpl method, ByteBuffer data, MqttUtf8StringImpl reasonString,
            MqttUserPropertiesImpl properties) {
        super(reasonCode, reasonString, properties);
        this.method = method;
        this.data = data;
    }

    @Override
    public final MqttUtf8StringImpl getMethod() {
        return this.method;
    }

    /** The served interface asks for the data too: a read-only view, empty when there is none. */
    @Override
    public final Optional<ByteBuffer> getData() {
        return ByteBufferUtil.optionalReadOnly(this.data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MqttAuth)) {
            return false;
        }
        MqttAuth mqttAuth = (MqttAuth) obj;
        // ByteBuffer equality compares only the remaining bytes, so two packets with the same
        // content can still differ if their buffer positions differ.
        return partialEquals(mqttAuth) && this.method.equals(mqttAuth.method) && Objects.equals(this.data, mqttAuth.data);
    }

    @Override
    public final Mqtt5MessageType getType() {
        return Mqtt5MessageType.AUTH;
    }

    @Override
    public final int hashCode() {
        // With partial hash 1, method hash 2 and null data this gives (1*31+2)*31+0 = 1023.
        return Objects.hashCode(this.data) + ((this.method.hashCode() + (super.partialHashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MqttAuth{");
        StringBuilder stringBuilder2 = new StringBuilder("reasonCode= ");
        stringBuilder2.append(getReasonCode());
        stringBuilder2.append(", method=");
        stringBuilder2.append(this.method);
        // Counts remaining bytes: a 16-byte buffer at position 4 prints ", data=12byte".
        stringBuilder2.append(this.data == null ? "" : ", data=" + this.data.remaining() + "byte");
        stringBuilder2.append(StringUtil.prepend(", ", super.toAttributeString()));
        stringBuilder.append(stringBuilder2.toString());
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
