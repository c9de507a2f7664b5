/* Play services base's API manager connection to one client (obfuscated in the served jar): a stand-in holding the client its calls run on. */
package com.raltevo.android.vhbuildertools.apiinternal;

import com.google.android.gms.common.api.Api;

public final class ApiConnection {
    public final Api.Client client;

    public ApiConnection(Api.Client client) {
        this.client = client;
    }
}
