/*
 * A Runnable that performs one of three deferred connection actions, chosen by an integer type
 * fixed at construction.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.ConnectionResult;

public final class DisconnectTask implements Runnable {

    public final int type;
    public final Object target;

    /**
     * Type 0 reports a failed sign-in, type 1 releases a connection, any other type
     * disconnects a signed-out client.
     */
    @Override
    public final void run() {
        switch(type) {
            case 0:
            ((SignInClient) target).retrofit.reportFailure(new ConnectionResult(4));
                break;
            case 1:
            ((ApiConnection)target).release();
                break;
            default:
                // The disconnect reason passed to the client names the client's runtime class.
                ConnectionWrapper wrapper = (ConnectionWrapper) target;
                Api.Client client = wrapper.connection.client;
                String className = client.getClass().getName();
                client.disconnect(className.concat(" disconnecting because it was signed out."));
                break;
        }
    }

    /**
     * The argument's class must match the type code: SignInClient for 0, ApiConnection for 1 and
     * ConnectionWrapper for any other value. A mismatch throws ClassCastException when the task
     * runs.
     */
    public DisconnectTask(final Object arg, final int callback) {
        this.type = callback;
        target = arg;
    }
}
