/*
 * Tealium's Kotlin companion objects (not served), which the release build merged into one class whose
 * first constructor argument picks the companion (the second is the unused default-constructor marker).
 * resource.Cookie and batching.BatchingConstants only create theirs: a plain stand-in with that constructor, and
 * the JSON-to-map helper events.JsonEvent calls.
 */
package com.raltevo.android.vhbuildertools.protocol;

public final class ProtocolLimits {
    public final int kind;

    public ProtocolLimits(int kind, int marker) {
        this.kind = kind;
    }

    /** Tealium's JSON-to-map helper (events.JsonEvent's attributes), handing on to the app's own conversion. */
    public static java.util.Map toMap(org.json.JSONObject json) {
        return com.raltevo.android.vhbuildertools.glassbox.EventBridge.jsonToMap(json);
    }
}
