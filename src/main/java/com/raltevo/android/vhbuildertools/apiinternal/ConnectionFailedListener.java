package com.raltevo.android.vhbuildertools.apiinternal;

import com.raltevo.android.vhbuildertools.certs.ConnectionResultHolder;

/**
 * Receives the connection result when a connection attempt fails.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResultHolder connectionResult);
}
