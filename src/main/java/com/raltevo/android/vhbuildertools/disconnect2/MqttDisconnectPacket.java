package com.raltevo.android.vhbuildertools.disconnect2;

import com.raltevo.android.vhbuildertools.composables.HashCombiner;
import com.raltevo.android.vhbuildertools.config2.StringHelpers;
import com.raltevo.android.vhbuildertools.disconnect.MqttDisconnect;
import com.raltevo.android.vhbuildertools.disconnect.ReasonCode;
import com.raltevo.android.vhbuildertools.mqttbase.ReasonCodeMessage;
import com.raltevo.android.vhbuildertools.mqtttypes.UserProperties;
import com.raltevo.android.vhbuildertools.mqtttypes.Utf8Text;
import com.raltevo.android.vhbuildertools.strings.Concat;

import java.util.Objects;

/**
 * Disconnect message that adds a session expiry interval and a server reference to the reason
 * code, reason string and user properties held by the base class.
 */
public final class MqttDisconnectPacket extends ReasonCodeMessage implements MqttDisconnect {

    public final long sessionExpiryInterval;
    public final Utf8Text serverReference;

    // Loads the shared default user properties together with this class.
    static {
        UserProperties defaultProperties = UserProperties.DEFAULT;
    }

    public MqttDisconnectPacket(ReasonCode reasonCode, long sessionExpiryInterval, Utf8Text serverReference, Utf8Text reasonString, UserProperties userProperties) {
        super(reasonCode, reasonString, userProperties);
        this.sessionExpiryInterval = sessionExpiryInterval;
        this.serverReference = serverReference;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof MqttDisconnectPacket)) { return false; }
        MqttDisconnectPacket that = (MqttDisconnectPacket) o;
        // Base fields are compared through partialEquals, then the two own fields. Keep hashCode
        // in step with any field added here.
        return partialEquals(that) && sessionExpiryInterval == that.sessionExpiryInterval && Objects.equals(serverReference, that.serverReference);
    }

    @Override
    public int hashCode() {
        int result = partialHashCode() * 31;
        result = HashCombiner.combine(sessionExpiryInterval, result, 31);
        // A null serverReference contributes 0 to the hash.
        return Objects.hashCode(serverReference) + result;
    }

    @Override
    public String toString() {
        return "MqttDisconnect{" +
                "reasonCode=" + reasonCode +
                (sessionExpiryInterval == -1L ? "" : Concat.withLong(", sessionExpiryInterval=", sessionExpiryInterval)) +
                (serverReference != null ? ", serverReference=" + serverReference : "") +
                StringHelpers.formatSuffix(super.toAttributeString()) +
                '}';
    }
}
