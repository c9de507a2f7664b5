/*
 * Play services base's OnConnectionFailedListener under the release build's name: a plain
 * stand-in with the callback apiinternal.SignInClient implements, taking the served ConnectionResult.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
