/*
 * Lists packet types in order so each code equals ordinal plus one, CONNECT being 1 and DISCONNECT
 * 14; reordering constants changes every code.
 */
package com.raltevo.android.vhbuildertools.mqtt.packet;

public enum PacketType {
    CONNECT,
    CONNACK,
    PUBLISH,
    PUBACK,
    PUBREC,
    PUBREL,
    PUBCOMP,
    SUBSCRIBE,
    SUBACK,
    UNSUBSCRIBE,
    UNSUBACK,
    PINGREQ,
    PINGRESP,
    DISCONNECT;

    private static final PacketType[] VALUES = values();

    /**
     * Inverse of getCode: code 3 maps to VALUES[2], PUBLISH; codes below 1 or above 14 return
     * null.
     */
    public static PacketType fromCode(int i) {
        if (i >= 1 && i <= VALUES.length) {
            return VALUES[i - 1];
        }
        return null;
    }

    public int getCode() {
        return ordinal() + 1;
    }
}
