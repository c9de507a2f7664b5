/*
 * Keeps AudienceFilterState entries by integer key for one appId; getOrCreateEntry creates each
 * entry on first request and caches it.
 */
package com.raltevo.android.vhbuildertools.measurement;

import java.util.HashSet;

public final class EventStore extends StoreBase {
    public String appId;
    public HashSet activeKeys;
    public com.raltevo.android.vhbuildertools.collection.EntryMap entries;
    public Long firstTimestamp;
    public Long lastTimestamp;

    public EventStore(ServiceHost measurementHost) {
        super(measurementHost);
    }

    public final AudienceFilterState getOrCreateEntry(Integer key) {
        // entries must be set before the first call. A new state is built with the current appId
        // and stored, so later calls with the same key return the same object.
        if (entries.containsKey(key)) {
            return (AudienceFilterState) entries.get(key);
        }
        AudienceFilterState audienceFilterState = new AudienceFilterState(this, appId);
        entries.put(key, audienceFilterState);
        return audienceFilterState;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
