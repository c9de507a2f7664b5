/*
 * Wraps a HiveMQ client internal CONNACK packet as a ConnAckMessage, and equality and hashing are
 * delegated to that packet. toString shows the packet's reason code as an MQTT 3 return code,
 * along with the session-present flag. Only six reason codes have a branch in that switch, and any
 * other code makes toString throw.
 */
package com.raltevo.android.vhbuildertools.mqtt;

import com.raltevo.android.vhbuildertools.connack.ConnAckMessage;
import com.hivemq.client.mqtt.mqtt3.message.connect.connack.Mqtt3ConnAckReturnCode;
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAckReasonCode;

public final class MqttConnAck implements ConnAckMessage {

    public final com.hivemq.client.internal.mqtt.message.connect.connack.MqttConnAck packet;

    public MqttConnAck(com.hivemq.client.internal.mqtt.message.connect.connack.MqttConnAck packet) {
        this.packet = packet;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttConnAck)) return false;
        MqttConnAck that = (MqttConnAck) o;
        // Two wrappers are equal when their packets are equal; the instanceof test above also
        // returns false for null.
        return packet.equals(that.packet);
    }

    @Override
    public final int hashCode() {
        return packet.hashCode();
    }

    @Override
    public final String toString() {
        Mqtt3ConnAckReturnCode returnCode;
        // The reason code is switched on as Mqtt5ConnAckReasonCode, and each constant is printed under its
        // Mqtt3ConnAckReturnCode name.
        switch ((Mqtt5ConnAckReasonCode) packet.getReasonCode()) {
            case SUCCESS:
                returnCode = Mqtt3ConnAckReturnCode.SUCCESS;
                break;
            case UNSUPPORTED_PROTOCOL_VERSION:
                returnCode = Mqtt3ConnAckReturnCode.UNSUPPORTED_PROTOCOL_VERSION;
                break;
            // The MQTT 5 name CLIENT_IDENTIFIER_NOT_VALID is shown under the MQTT 3 name
            // IDENTIFIER_REJECTED.
            case CLIENT_IDENTIFIER_NOT_VALID:
                returnCode = Mqtt3ConnAckReturnCode.IDENTIFIER_REJECTED;
                break;
            case SERVER_UNAVAILABLE:
                returnCode = Mqtt3ConnAckReturnCode.SERVER_UNAVAILABLE;
                break;
            case BAD_USER_NAME_OR_PASSWORD:
                returnCode = Mqtt3ConnAckReturnCode.BAD_USER_NAME_OR_PASSWORD;
                break;
            case NOT_AUTHORIZED:
                returnCode = Mqtt3ConnAckReturnCode.NOT_AUTHORIZED;
                break;
            default:
                // Any other reason code has no MQTT 3 counterpart here, so toString throws
                // IllegalStateException instead of returning text.
                throw new IllegalStateException();
        }
        // The result has the form MqttConnAck{returnCode=..., sessionPresent=true} or with
        // sessionPresent=false.
        StringBuilder builder = new StringBuilder();
        builder.append("MqttConnAck");
        builder.append('{');
        builder.append("returnCode=");
        builder.append(returnCode);
        builder.append(", sessionPresent=");
        builder.append(packet.isSessionPresent());
        builder.append('}');
        return builder.toString();
    }
}
