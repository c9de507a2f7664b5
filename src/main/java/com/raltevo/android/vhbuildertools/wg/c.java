/*
 * Loads remote command settings once, in the constructor, from a JSON string looked up by key, and
 * a() hands back that same object afterwards. If the string is absent, fails to parse, or parses
 * to null, a new default e is used instead, so a() never returns null.
 */
package com.raltevo.android.vhbuildertools.wg;

import com.raltevo.android.vhbuildertools.core2.n;
import com.raltevo.android.vhbuildertools.core2.ClientConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class c implements f {
    public final e a;

    public c(ClientConfig config, String key) {

        String json = com.raltevo.android.vhbuildertools.mg.g.b.w(config.application)
                .a(key);
        e loaded;

        if (json != null) {
            try {
                loaded = com.raltevo.android.vhbuildertools.kd.a.a(new JSONObject(json));
            } catch (JSONException e) {
                loaded = null;
                n.a.j("Tealium-RemoteCommandDispatcher-1.3.1", "Error loading RemoteCommandsConfig JSON from asset: " + e.getMessage());
            }
        } else {
            loaded = null;
        }

        if (loaded != null) {
            n.a.a("Tealium-RemoteCommandDispatcher-1.3.1", "Loaded local remote command settings.");
        } else {
            loaded = new e();
        }

        this.a = loaded;
    }

    @Override
    public final e a() {
        return this.a;
    }
}
