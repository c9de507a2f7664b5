/*
 * Pairs an authentication method name with optional binary data as a standalone value, without the
 * reason code, reason string or user properties an AUTH packet carries. Equality, hashing and
 * toString follow the same pattern as MqttAuth.
 */
package com.raltevo.android.vhbuildertools.auth3;

import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.hivemq.client.internal.util.ByteBufferUtil;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5EnhancedAuth;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.Optional;

public final class MqttEnhancedAuth implements Mqtt5EnhancedAuth {
    public final MqttUtf8StringImpl method;
    public final ByteBuffer data;

    public MqttEnhancedAuth(MqttUtf8StringImpl method, ByteBuffer data) {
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
        if (!(obj instanceof MqttEnhancedAuth)) {
            return false;
        }
        MqttEnhancedAuth mqttEnhancedAuth = (MqttEnhancedAuth) obj;
        // Here method must be non-null, while data may be null, and ByteBuffer equality looks only
        // at the remaining bytes.
        return this.method.equals(mqttEnhancedAuth.method) && Objects.equals(this.data, mqttEnhancedAuth.data);
    }

    @Override
    public final int hashCode() {
        // A method hash of 3 with null data gives 3*31+0 = 93.
        return Objects.hashCode(this.data) + (this.method.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MqttEnhancedAuth{");
        StringBuilder stringBuilder2 = new StringBuilder("method=");
        stringBuilder2.append(this.method);
        // Prints the byte count, never the content; null data leaves this part out.
        stringBuilder2.append(this.data == null ? "" : ", data=" + this.data.remaining() + "byte");
        stringBuilder.append(stringBuilder2.toString());
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
