/*
 * Accumulates per-filter audience results for one app id. Two bit sets record presence and value
 * matches, one map keeps the largest timestamp in seconds per filter, and another keeps a list of
 * second timestamps per filter. applyEvent folds one ObservedEvent into these structures, keyed by
 * the filter id it pulls from the event's filter. A fresh instance starts empty and marked
 * complete, while the second constructor rebuilds state from stored bits and maps with no complete
 * mark and a batch attached.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.ResponseBatch;
import com.raltevo.android.vhbuildertools.config2.AppConfig;
import com.raltevo.android.vhbuildertools.config2.FilterMessage;
import com.raltevo.android.vhbuildertools.config2.PropertyFilter;
import com.raltevo.android.vhbuildertools.config2.ProviderFlagsSupplier;
import com.raltevo.android.vhbuildertools.collection.CompactMap;
import com.raltevo.android.vhbuildertools.core.Component;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

public final class AudienceFilterState {
    public final Map maxTimestamps;
    public final BitSet presenceBits;
    public final BitSet valueBits;
    public final boolean isComplete;
    public ResponseBatch batch;
    public final String appId;
    public final CompactMap timestampLists;
    public final EventStore owner;

    public AudienceFilterState(final EventStore eventStore, final String appId) {
        this.owner = eventStore;
        this.appId = appId;
        this.isComplete = true;
        this.valueBits = new BitSet();
        this.presenceBits = new BitSet();
        this.maxTimestamps = new CompactMap();
        this.timestampLists = new CompactMap();
    }

    public final void applyEvent(final ObservedEvent observedEvent) {
        int kind = observedEvent.type;
        FilterMessage filter = observedEvent.filter;

        List list = null;
        int filterId;
        // Type 0 events carry a PropertyFilter; every other type is cast to AppConfig, so a filter
        // of the wrong class throws ClassCastException here.
        switch (kind) {
            case 0:
                filterId = ((PropertyFilter)filter).getId();
                break;
            default:
                filterId = ((AppConfig)filter).getFilterId();
                break;
        }

        final Boolean presence = observedEvent.presenceMatch;
        // A null match flag leaves the bit as it was, so an event may report only some of the
        // fields without erasing earlier results.
        if (presence != null) {
            this.presenceBits.set(filterId, (boolean)presence);
        }

        final Boolean valueMatch = observedEvent.valueMatch;
        if (valueMatch != null) {
            this.valueBits.set(filterId, (boolean)valueMatch);
        }

        final Long latest = observedEvent.latestTimestamp;
        if (latest != null) {
            final Integer key = filterId;
            final Map maxTimestamps = this.maxTimestamps;
            final Long value = (Long)maxTimestamps.get(key);
            // Milliseconds are cut to whole seconds before comparing, so 1000 ms and 1999 ms both
            // give 1; the stored value only rises, e.g. stored 5 with an incoming 4000 ms keeps 5.
            final long seconds = latest / 1000L;
            if (value == null) {
                maxTimestamps.put(filterId, seconds);
            }
            else if (seconds > value) {
                maxTimestamps.put(filterId, seconds);
            }
        }

        final Long timestamp = observedEvent.timestamp;
        if (timestamp != null) {
            final Integer key2 = filterId;
            final CompactMap timestampLists = this.timestampLists;
            final List existing = (List)timestampLists.get(key2);
            // The list is created and registered on first use, so later events for the same filter
            // extend the same list object.
            if (existing == null) {
                list = new ArrayList();
                timestampLists.put(filterId, (Object)list);
            }
            else {
                list = existing;
            }

            // Property filters always keep only the latest timestamp.
            boolean clear = true;
            switch (kind) {
                default:
                    clear = false;
                    break;
                case 0:
                    break;
            }

            if (clear) {
                list.clear();
            }

            ProviderFlagsSupplier.ensureLoaded();
            final Component owner = this.owner;
            final ConfigHelper config = owner.getConfig();
            final String appId = this.appId;
            final FlagDefinition dedupeFlag = AppConstants.dedupeTimestampsFlag;
            // When the dedupe flag is on for this app, type 0 skips this second clear and other
            // types clear only for an exclusive filter; when it is off, the earlier choice stands
            // and type 0 lists are cleared again.
            if (config.isEnabledFor(appId, dedupeFlag)) {
                switch (kind) {
                    case 0:
                        clear = false;
                        break;
                    default:
                        clear = (((AppConfig)filter).isExclusive() && true);
                        break;
                }
            }
            if (clear) {
                list.clear();
            }

            ProviderFlagsSupplier.ensureLoaded();
            // With the flag on, a second value already in the list is not added again, so events
            // at 3200 ms and 3900 ms leave a single entry 3; with it off every timestamp is
            // appended.
            if (owner.getConfig().isEnabledFor(appId, dedupeFlag)) {
                final long seconds = timestamp / 1000L;
                if (!list.contains(seconds)) {
                    list.add(seconds);
                    return;
                }
                return;
            }
            else {
                list.add(timestamp / 1000L);
            }
        }
    }

    public AudienceFilterState(EventStore eventStore, final String appId, final ResponseBatch batch, final BitSet valueBits, final BitSet presenceBits, final CompactMap maxTimestamps, final CompactMap map) {
        this.owner = eventStore;
        this.appId = appId;
        this.valueBits = valueBits;
        this.presenceBits = presenceBits;
        this.maxTimestamps = maxTimestamps;
        this.timestampLists = new CompactMap();
        // Each stored single timestamp becomes a one-element list that applyEvent can extend
        // later; map values must be Long or the cast fails.
        for (final Integer next : (Iterable<Integer>) map.keySet()) {
            final ArrayList list = new ArrayList();
            list.add((Long) map.get(next));
            this.timestampLists.put(next, list);
        }
        this.isComplete = false;
        this.batch = batch;
    }
}
