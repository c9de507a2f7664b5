/*
 * Immutable MQTT 5 DISCONNECT message. The reason code, reason string and user properties go to
 * the HiveMQ base class, while the session expiry interval and server reference are kept here.
 * equals, hashCode and toString each combine the inherited parts with these two fields, so two
 * packets are equal only when both the inherited parts and the extra fields match.
 */
package com.raltevo.android.vhbuildertools.disconnect2;

import com.raltevo.android.vhbuildertools.sensing.ComposeUtils;
import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.hivemq.client.internal.mqtt.message.MqttMessageWithUserProperties;
import com.hivemq.client.internal.util.StringUtil;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode;
import com.raltevo.android.vhbuildertools.disconnect.MqttDisconnect;

import java.util.Objects;

public final class MqttDisconnectPacket extends MqttMessageWithUserProperties.WithReason.WithCode<Mqtt5DisconnectReasonCode> implements MqttDisconnect {

    public final long sessionExpiryInterval;
    public final MqttUtf8StringImpl serverReference;

    // Loads the shared default user properties together with this class.
    static {
        MqttUserPropertiesImpl defaultProperties = MqttUserPropertiesImpl.NO_USER_PROPERTIES;
    }

    public MqttDisconnectPacket(Mqtt5DisconnectReasonCode reasonCode, long sessionExpiryInterval, MqttUtf8StringImpl serverReference, MqttUtf8StringImpl reasonString, MqttUserPropertiesImpl userProperties) {
        super(reasonCode, reasonString, userProperties);
        this.sessionExpiryInterval = sessionExpiryInterval;
        this.serverReference = serverReference;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof MqttDisconnectPacket)) { return false; }
        MqttDisconnectPacket that = (MqttDisconnectPacket) o;
        // Objects.equals lets two packets with a null server reference still compare equal.
        return partialEquals(that) && sessionExpiryInterval == that.sessionExpiryInterval && Objects.equals(serverReference, that.serverReference);
    }

    @Override
    public int hashCode() {
        // Folds in exactly the fields that equals compares, which keeps hashCode consistent with
        // equals; a null serverReference adds 0 through Objects.hashCode.
        int result = partialHashCode() * 31;
        result = ComposeUtils.addLongHash(sessionExpiryInterval, result, 31);
        return Objects.hashCode(serverReference) + result;
    }

    @Override
    public String toString() {
        // For example, reason code NORMAL_DISCONNECTION with interval 5 and no server reference
        // prints "MqttDisconnect{reasonCode=NORMAL_DISCONNECTION, sessionExpiryInterval=5", then
        // the base attributes and "}"; an interval of -1 is left out.
        return "MqttDisconnect{" +
                "reasonCode=" + getReasonCode() +
                (sessionExpiryInterval == -1L ? "" : ", sessionExpiryInterval=" + sessionExpiryInterval) +
                (serverReference != null ? ", serverReference=" + serverReference : "") +
                StringUtil.prepend(", ", super.toAttributeString()) +
                '}';
    }
}
