/*
 * Tealium's persisted item (not served) under the release build's name: a stored event's key, its
 * serialized value and when it was stored, as events.JsonEvent reads them; a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.storage;

public final class StoredItem {
    public final String key;
    public final String value;
    public final Long timestamp;

    public StoredItem(String key, String value, Long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }
}
