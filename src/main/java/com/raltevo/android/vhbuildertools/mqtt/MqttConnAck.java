package com.raltevo.android.vhbuildertools.mqtt;

import com.raltevo.android.vhbuildertools.connack.ConnAckMessage;
import com.raltevo.android.vhbuildertools.connack.ConnAckReturnCode;
import com.raltevo.android.vhbuildertools.connect.ConnectReturnCode;
import com.raltevo.android.vhbuildertools.packet.ConnAckVariableHeader;

/**
 * Wraps a CONNACK variable header. Equality, hash and text all come from that header alone.
 */
public final class MqttConnAck implements ConnAckMessage {

    public final ConnAckVariableHeader packet;

    public MqttConnAck(ConnAckVariableHeader packet) {
        this.packet = packet;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MqttConnAck)) return false;
        MqttConnAck that = (MqttConnAck) o;
        return packet.equals(that.packet);
    }

    @Override
    public final int hashCode() {
        return packet.hashCode();
    }

    @Override
    public final String toString() {
        ConnAckReturnCode returnCode;
        // returnCode is cast to ConnectReturnCode, and each constant is printed under its
        // ConnAckReturnCode name.
        switch ((ConnectReturnCode) packet.returnCode) {
            case SUCCESS:
                returnCode = ConnAckReturnCode.SUCCESS;
                break;
            case UNSUPPORTED_PROTOCOL_VERSION:
                returnCode = ConnAckReturnCode.UNSUPPORTED_PROTOCOL_VERSION;
                break;
            // This is the one case whose name changes: CLIENT_IDENTIFIER_NOT_VALID prints as
            // IDENTIFIER_REJECTED.
            case CLIENT_IDENTIFIER_NOT_VALID:
                returnCode = ConnAckReturnCode.IDENTIFIER_REJECTED;
                break;
            case SERVER_UNAVAILABLE:
                returnCode = ConnAckReturnCode.SERVER_UNAVAILABLE;
                break;
            case BAD_USER_NAME_OR_PASSWORD:
                returnCode = ConnAckReturnCode.BAD_USER_NAME_OR_PASSWORD;
                break;
            case NOT_AUTHORIZED:
                returnCode = ConnAckReturnCode.NOT_AUTHORIZED;
                break;
            // Reached for a constant without a case, so toString throws instead of printing a
            // code.
            default:
                throw new IllegalStateException();
        }
        // The output reads like MqttConnAck{returnCode=SUCCESS, sessionPresent=false}.
        StringBuilder builder = new StringBuilder();
        builder.append("MqttConnAck");
        builder.append('{');
        builder.append("returnCode=");
        builder.append(returnCode);
        builder.append(", sessionPresent=");
        builder.append(packet.sessionPresent);
        builder.append('}');
        return builder.toString();
    }
}
