/*
 * Two login states with the labels "logged" and "notlogged"; SessionState starts from NOT_LOGGED's
 * label.
 */
package com.raltevo.android.vhbuildertools.analytics;

public enum LoginState {
    LOGGED("logged"),
    NOT_LOGGED("notlogged");

    private final String state;

    LoginState(String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }

    public static final LoginStateCompanion Companion = new LoginStateCompanion();
}
