/*
 * Play services base's API manager (GoogleApiManager, its members obfuscated in the served jar)
 * under the release build's name: a plain stand-in with what apiinternal.ApiTelemetryReporter
 * reads (whether telemetry is on, the connections by API key, the handler reports go to).
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.os.Handler;

import java.util.Map;

public abstract class ConnectionManager {
    public final Map<ApiKey, ApiConnection> connections;
    public final Handler handler;

    public ConnectionManager(Map<ApiKey, ApiConnection> connections, Handler handler) {
        this.connections = connections;
        this.handler = handler;
    }

    public abstract boolean isEnabled();
}
