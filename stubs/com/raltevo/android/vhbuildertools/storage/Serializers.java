/*
 * Tealium's serializers (not served) under the release build's name: the JSON one turns a stored
 * value back into its JSONObject (events.JsonEvent); a small stand-in over org.json.
 */
package com.raltevo.android.vhbuildertools.storage;

import org.json.JSONException;
import org.json.JSONObject;

public final class Serializers {
    private static final Serializers INSTANCE = new Serializers();

    public final JsonSerializer jsonSerializer = new JsonSerializer();

    public static Serializers getInstance() {
        return INSTANCE;
    }

    public static final class JsonSerializer {
        public Object deserialize(String value) {
            try {
                return new JSONObject(value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
