/*
 * Process-wide mutable session values kept in static fields, starting as not logged in and
 * disconnected.
 */
package com.raltevo.android.vhbuildertools.analytics;

public abstract class SessionState {

    public static String appId = "";
    public static String loginState = LoginState.NOT_LOGGED.getState();
    public static String connectionState = ConnectionState.DISCONNECTED.getState();
    public static boolean isActive;

}
