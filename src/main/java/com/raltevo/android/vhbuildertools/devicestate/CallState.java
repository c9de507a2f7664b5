/*
 * Enumerates three call states, each paired with a fixed lowercase string returned by getValue.
 */
package com.raltevo.android.vhbuildertools.devicestate;

public enum CallState {
    IDLE("idle"),
    RINGING("ringing"),
    OFFHOOK("offhook");

    private final String value;

    CallState(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
