/*
 * Play services base's connection callbacks as the release build shrank them (the served
 * GoogleApiClient.ConnectionCallbacks takes a Bundle in onConnected; the shrunk form takes none):
 * a plain stand-in with the two callbacks apiinternal.SignInClient implements.
 */
package com.raltevo.android.vhbuildertools.api;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
