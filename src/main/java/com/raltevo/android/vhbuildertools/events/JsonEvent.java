/*
 * Wraps a stored record as a tracked event: the key and timestamp are copied, and the stored value
 * is deserialized once into a JSONObject that holds the attributes. putAttributes writes into that
 * object, while getAttributes converts it to a map on each call, so get reads the attributes as
 * they stand at that moment.
 */
package com.raltevo.android.vhbuildertools.events;

import com.raltevo.android.vhbuildertools.protocol.ProtocolLimits;
import com.raltevo.android.vhbuildertools.storage.Serializers;
import com.raltevo.android.vhbuildertools.storage.StoredItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEvent implements TrackedEvent {
    public final String eventId;
    public final Long timestamp;
    public final JSONObject properties;

    public JsonEvent(StoredItem event) {
        this.eventId = event.key;
        this.timestamp = event.timestamp;
        this.properties = (JSONObject) Serializers.getInstance().jsonSerializer.deserialize(event.value);
    }

    @Override // com.raltevo.android.vhbuildertools.events.TrackedEvent
    public final void putAttributes(Map map) {
        try {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Existing keys are overwritten, so putting the same key twice keeps the last
                // value.
                properties.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // The throw keeps the compiler satisfied; sneakyThrow throws first, so the
            // JSONException leaves unchecked rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Map getAttributes() {
        return ProtocolLimits.toMap(properties);
    }

    @Override // com.raltevo.android.vhbuildertools.events.TrackedEvent
    public final Long getTimestamp() {
        return timestamp;
    }

    @Override // com.raltevo.android.vhbuildertools.events.TrackedEvent
    public final Object get() {
        // Relies on getAttributes returning a LinkedHashMap; the result is null when the key is
        // absent.
        return ((LinkedHashMap) getAttributes()).get("tealium_event");
    }

    @Override // com.raltevo.android.vhbuildertools.events.TrackedEvent
    public final String getId() {
        return eventId;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
