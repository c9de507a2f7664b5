/*
 * Wraps an MQTT SUBACK packet so that equality and hashing follow the packet, while the string
 * form shows its reason codes as MQTT 3 return codes. toString reads the packet's reason codes in
 * order, maps each one to the matching return code and appends the resulting list between the
 * braces.
 */
package com.raltevo.android.vhbuildertools.cf;

import com.hivemq.client.internal.mqtt.message.subscribe.suback.MqttSubAck;
import com.hivemq.client.internal.util.collections.ImmutableList;
import com.hivemq.client.mqtt.mqtt3.message.subscribe.suback.Mqtt3SubAckReturnCode;
import com.hivemq.client.mqtt.mqtt5.message.subscribe.suback.Mqtt5SubAckReasonCode;

public final class SubAck {

    public final MqttSubAck packet;

    public SubAck(final MqttSubAck packet) {
        this.packet = packet;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SubAck)) return false;
        final SubAck other = (SubAck) obj;
        // Two wrappers are equal exactly when their packets are equal, which keeps equals
        // consistent with hashCode below.
        return this.packet.equals(other.packet);
    }

    @Override
    public final int hashCode() {
        return this.packet.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MqttSubAck{");
        sb.append("returnCodes=");
        final ImmutableList returnReasonCodes = this.packet.getReasonCodes();

        final ImmutableList.Builder reasonCodesBuilder = ImmutableList.builder(returnReasonCodes.size());
        for (int i = 0; i < returnReasonCodes.size(); i++) {
            // Each element is cast to the MQTT 5 reason code type before mapping.
            final Mqtt5SubAckReasonCode returnReason =
                    (Mqtt5SubAckReasonCode) returnReasonCodes.get(i);
            // Only the four codes listed have an MQTT 3 counterpart, for example GRANTED_QOS_1
            // becomes SUCCESS_MAXIMUM_QOS_1; any other reason code makes toString throw
            // IllegalStateException.
            final Mqtt3SubAckReturnCode returnCode =
                    switch (returnReason) {
                        case UNSPECIFIED_ERROR -> Mqtt3SubAckReturnCode.FAILURE;
                        case GRANTED_QOS_0 -> Mqtt3SubAckReturnCode.SUCCESS_MAXIMUM_QOS_0;
                        case GRANTED_QOS_1 -> Mqtt3SubAckReturnCode.SUCCESS_MAXIMUM_QOS_1;
                        case GRANTED_QOS_2 -> Mqtt3SubAckReturnCode.SUCCESS_MAXIMUM_QOS_2;
                        default -> throw new IllegalStateException();
                    };
            reasonCodesBuilder.add(returnCode);
        }
        // The mapped list keeps the packet's order, so position i still matches the i-th
        // subscription.
        sb.append(reasonCodesBuilder.build());
        sb.append('}');
        return sb.toString();
    }
}
