package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

/**
 * Runs a call on the client, reporting to the given completion source.
 */
public interface ServiceCallback {

    /**
     * source is typed Object, and the callers shown pass a TaskCompletionSource.
     */
    void invoke(Api.AnyClient client, Object source) throws RemoteException;
}
