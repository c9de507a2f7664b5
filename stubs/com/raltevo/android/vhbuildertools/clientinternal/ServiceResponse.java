/*
 * Play services basement's connection response (obfuscated `zzk` in the served jar) under the
 * release build's name: a plain stand-in with the telemetry settings apiinternal.ApiTelemetryReporter
 * reads.
 */
package com.raltevo.android.vhbuildertools.clientinternal;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public final class ServiceResponse {
    public final ConnectionTelemetryConfiguration features;

    public ServiceResponse(ConnectionTelemetryConfiguration features) {
        this.features = features;
    }
}
