package com.raltevo.android.vhbuildertools.batching

import com.raltevo.android.vhbuildertools.injection.Tracker
import com.raltevo.android.vhbuildertools.core2.KeyValueStore
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the stored JSON for [EndpointInfo.key] and hands it to the tracker; invalid JSON is ignored.
 */
public fun EndpointInfo.parseJson() {
    // A disabled endpoint never reads the store.
    if (!disabled) {
        // Throws ClassCastException if store is not a KeyValueStore.
        val kValue = (store as KeyValueStore).get(key)
        if (kValue != null) {
            var parsed: JSONObject? = null
            try {
                // Malformed JSON leaves parsed null, so nothing is tracked and the caller sees no
                // error.
                parsed = JSONObject(kValue)
            } catch (e: JSONException) {
            }
            if (parsed != null) {
                Tracker.track(parsed)
            }
        }
    }
}
