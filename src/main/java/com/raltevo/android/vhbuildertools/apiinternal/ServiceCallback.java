package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.RemoteException;

import com.raltevo.android.vhbuildertools.clientinternal.ApiClient;

/**
 * Runs a call on the client, reporting to the given completion source.
 */
public interface ServiceCallback {

    /**
     * source is typed Object, and the callers shown pass a TaskCompletionSource.
     */
    void invoke(ApiClient client, Object source) throws RemoteException;
}
