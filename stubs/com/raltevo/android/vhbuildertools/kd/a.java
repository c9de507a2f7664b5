/*
 * Stands in for Tealium's remote-commands config parser under the release build's name kd.a (Tealium is
 * not served), which the config loaders wg.{c,k} hand the loaded JSON. The config it builds, the
 * stand-in wg.e, holds no member any copy reads, so nothing of the JSON is kept.
 */
package com.raltevo.android.vhbuildertools.kd;

import com.raltevo.android.vhbuildertools.wg.e;

import org.json.JSONObject;

public final class a {
    private a() {
    }

    public static e a(JSONObject json) {
        return new e();
    }
}
