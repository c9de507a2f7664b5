/*
 * Marks MQTT messages as DISCONNECT through a default getType, and exposes NORMAL_DISCONNECTION as
 * a shared constant reason code for implementers.
 */
package com.raltevo.android.vhbuildertools.disconnect;

import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode;
import com.raltevo.android.vhbuildertools.wf.a;

public interface MqttDisconnect extends a {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * reason code.
     */
    public static final Mqtt5DisconnectReasonCode normalReason = Mqtt5DisconnectReasonCode.NORMAL_DISCONNECTION;

    @Override // com.raltevo.android.vhbuildertools.wf.a
    default Mqtt5MessageType getType() {
        return Mqtt5MessageType.DISCONNECT;
    }
}
