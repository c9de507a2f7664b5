package com.raltevo.android.vhbuildertools.auth3;

import com.raltevo.android.vhbuildertools.authapi.AuthReasonCode;
import com.raltevo.android.vhbuildertools.authapi.EnhancedAuth;
import com.raltevo.android.vhbuildertools.datatypes.EncodedString;
import com.raltevo.android.vhbuildertools.datatypes.MessageProperties;
import com.raltevo.android.vhbuildertools.message.ReasonCodeMessage;
import com.raltevo.android.vhbuildertools.wf.ControlPacketType;
import com.raltevo.android.vhbuildertools.wf.Typed;
import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore;

import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * AUTH packet: an enhanced-auth method and optional data on top of reason code, reason string and
 * properties.
 */
public final class MqttAuth extends ReasonCodeMessage implements Typed, EnhancedAuth {
    public final EncodedString method;
    public final ByteBuffer data;

    public MqttAuth(AuthReasonCode reasonCode, EncodedString method, ByteBuffer data, EncodedString reasonString,
            MessageProperties properties) {
        super(reasonCode, reasonString, properties);
        this.method = method;
        this.data = data;
    }

    @Override
    public final EncodedString getMethod() {
        return this.method;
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
        // method must not be null, because equals and hashCode dereference it; data may be null.
        // ByteBuffer equality compares only the remaining bytes, so buffer position affects the
        // result.
        return partialEquals(mqttAuth) && this.method.equals(mqttAuth.method) && Objects.equals(this.data, mqttAuth.data);
    }

    @Override
    public final ControlPacketType getType() {
        return ControlPacketType.AUTH;
    }

    @Override
    public final int hashCode() {
        // Fields are chained with 31 in the same set used by equals, so equal packets hash
        // equally.
        return Objects.hashCode(this.data) + ((this.method.hashCode() + (super.partialHashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MqttAuth{");
        StringBuilder stringBuilder2 = new StringBuilder("reasonCode= ");
        stringBuilder2.append(this.reasonCode);
        stringBuilder2.append(", method=");
        stringBuilder2.append(this.method);
        // Only the data length is shown, for example ", data=4byte", and remaining() depends on
        // the buffer's position.
        stringBuilder2.append(this.data == null ? "" : ", data=" + this.data.remaining() + "byte");
        stringBuilder2.append(AdobeIdentityStore.toStringSuffix(super.toAttributeString()));
        stringBuilder.append(stringBuilder2.toString());
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
