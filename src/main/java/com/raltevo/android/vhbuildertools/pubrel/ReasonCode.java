package com.raltevo.android.vhbuildertools.pubrel;

import com.raltevo.android.vhbuildertools.wf.c;

public enum ReasonCode implements c {

    SUCCESS(com.hivemq.client.internal.mqtt.message.MqttCommonReasonCode.SUCCESS),

    PACKET_IDENTIFIER_NOT_FOUND(com.hivemq.client.internal.mqtt.message.MqttCommonReasonCode.PACKET_IDENTIFIER_NOT_FOUND);

    private final int code;

    ReasonCode(final int code) {
        this.code = code;
    }

    /**
     * Delegates to the int constructor, so each constant stores its protocol number.
     */
    ReasonCode(final com.hivemq.client.internal.mqtt.message.MqttCommonReasonCode protocolCode) {
        this(protocolCode.getCode());
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Returns the {@link ReasonCode} for the given {@code code} or {@code null}.
     *
     * @param code the reason code to look up
     * @return the reason code or {@code null}
     */
    public static ReasonCode fromCode(final int code) {
        if (code == SUCCESS.code) {
            return SUCCESS;
        } else if (code == PACKET_IDENTIFIER_NOT_FOUND.code) {
            return PACKET_IDENTIFIER_NOT_FOUND;
        }
        return null;
    }

    /**
     * Neither code may be set by the user; both may be sent by either side.
     */
    public boolean canBeSetByUser() {
        return false;
    }

    public boolean canBeSentByClient() {
        return true;
    }

    public boolean canBeSentByServer() {
        return true;
    }
}
