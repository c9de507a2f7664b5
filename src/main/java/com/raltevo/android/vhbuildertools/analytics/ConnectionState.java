/*
 * Two connection states, each with the lowercase label stored in SessionState.connectionState.
 */
package com.raltevo.android.vhbuildertools.analytics;

public enum ConnectionState {
    CONNECTED("connesso"),
    DISCONNECTED("disconnesso");

    private final String state;

    ConnectionState(String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }
}
