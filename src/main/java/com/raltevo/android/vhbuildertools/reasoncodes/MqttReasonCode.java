package com.raltevo.android.vhbuildertools.reasoncodes;

import com.raltevo.android.vhbuildertools.wf.c;
import com.hivemq.client.internal.mqtt.message.MqttCommonReasonCode;

/**
 * Every constant shares one set of send/set flags, since those methods are not overridden.
 */
public enum MqttReasonCode implements c {
    SUCCESS(MqttCommonReasonCode.SUCCESS),
    /**
     * This code is a literal; the others come from MqttCommonReasonCode so shared codes stay equal.
     */
    NO_SUBSCRIPTIONS_EXISTED(17),
    UNSPECIFIED_ERROR(MqttCommonReasonCode.UNSPECIFIED_ERROR),
    IMPLEMENTATION_SPECIFIC_ERROR(MqttCommonReasonCode.IMPLEMENTATION_SPECIFIC_ERROR),
    NOT_AUTHORIZED(MqttCommonReasonCode.NOT_AUTHORIZED),
    TOPIC_FILTER_INVALID(MqttCommonReasonCode.TOPIC_FILTER_INVALID),
    PACKET_IDENTIFIER_IN_USE(MqttCommonReasonCode.PACKET_IDENTIFIER_IN_USE);

    /**
     * Cached once so fromCode does not clone the array from values() on each call.
     */
    private static final MqttReasonCode[] VALUES = values();

    private final int code;

    MqttReasonCode(int code) {
        this.code = code;
    }

    MqttReasonCode(MqttCommonReasonCode reasonCode) {
        this(reasonCode.getCode());
    }

    @Override
    public int getCode() {
        return code;
    }

    public boolean canBeSentByClient() {
        return false;
    }

    public boolean canBeSentByServer() {
        return true;
    }

    public boolean canBeSetByUser() {
        return false;
    }

    /**
     * Returns the {@code MqttReasonCode} associated with the provided code or {@code null} if the provided code does not
     * match any existing MQTT Reason Code.
     *
     * @param code the code for the MQTT Reason Code
     * @return the MQTT Reason Code or null
     */
    public static MqttReasonCode fromCode(int code) {
        // Linear scan where the first match wins, so an unknown code yields null rather than
        // throwing.
        for (MqttReasonCode reasonCode : VALUES) {
            if (reasonCode.code == code) {
                return reasonCode;
            }
        }
        return null;
    }
}
