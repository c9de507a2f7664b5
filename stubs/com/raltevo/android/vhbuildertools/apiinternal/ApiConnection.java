/* Play services base's API manager connection to one client (obfuscated in the served jar): a stand-in holding the client its calls run on. */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.raltevo.android.vhbuildertools.clientinternal.BaseClient;

import java.util.HashMap;
import java.util.Map;

public final class ApiConnection {
    public final BaseClient client;
    // The Play services version the connection reports (apiinternal.ApiTelemetryReporter)
    public int version;
    // The listener registrations made on this connection, by key (apiinternal.GetServiceCall)
    public final Map<ListenerKey, RegistrationHolder> registrations = new HashMap<>();

    public ApiConnection(BaseClient client) {
        this.client = client;
    }

    /** Releases the connection: its client disconnects (apiinternal.DisconnectTask's type 1). */
    public void release() {
        client.disconnect();
    }
}
