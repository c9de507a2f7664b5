/* Play services base's API manager connection to one client (obfuscated in the served jar): a stand-in holding the client its calls run on. */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

public final class ApiConnection {
    public final Api.Client client;
    // The listener registrations made on this connection, by key (apiinternal.GetServiceCall)
    public final Map<ListenerKey, RegistrationHolder> registrations = new HashMap<>();

    public ApiConnection(Api.Client client) {
        this.client = client;
    }

    /** Releases the connection: its client disconnects (apiinternal.DisconnectTask's type 1). */
    public void release() {
        client.disconnect();
    }
}
