/*
 * Play services basement's BaseGmsClient as an Api.Client (its connection state obfuscated in the
 * served jar) under the release build's name: a plain stand-in with what
 * apiinternal.ApiTelemetryReporter reads (the service's connection response, the session id, and
 * whether the client is verified).
 */
package com.raltevo.android.vhbuildertools.clientinternal;

import com.google.android.gms.common.api.Api;

public abstract class BaseClient implements Api.Client {
    public ServiceResponse serviceResponse;
    public int sessionId;

    public abstract boolean isVerified();
}
