/*
 * Play services base's sign-out listener of an API connection (obfuscated in the served jar) under
 * the release build's name: a plain stand-in with the connection apiinternal.DisconnectTask
 * disconnects.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public final class ConnectionWrapper {
    public final ApiConnection connection;

    public ConnectionWrapper(ApiConnection connection) {
        this.connection = connection;
    }
}
