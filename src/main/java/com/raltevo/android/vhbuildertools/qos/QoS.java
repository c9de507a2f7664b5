/*
 * Lists MQTT quality-of-service levels, whose codes are their ordinals 0, 1 and 2.
 */
package com.raltevo.android.vhbuildertools.qos;

public enum QoS {
    AT_MOST_ONCE,
    AT_LEAST_ONCE,
    EXACTLY_ONCE;

    private static final QoS[] VALUES = values();

    public static QoS fromCode(int i) {
        // Codes such as -1 or 3 give null.
        if (i >= 0 && i < VALUES.length) {
            return VALUES[i];
        }
        return null;
    }

    public int getCode() {
        return ordinal();
    }
}
