/*
 * Exposes a session id together with connected and logged-in flags.
 */
package com.raltevo.android.vhbuildertools.resource;

public interface SessionInfo {

    String getSessionId();

    boolean isConnected();

    boolean isLoggedIn();

}
