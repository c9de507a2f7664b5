/*
 * Compares two LsdkEvent objects by the absolute distance of their event time from a fixed
 * reference time, so sorting puts the event nearest that time first. The type value decides
 * whether the stored manager is cast to CrashEnrichmentManager (0) or CrashEventManager (any other
 * value); both branches compute the same result.
 */
package com.raltevo.android.vhbuildertools.sync;

import eu.obvavik.lsdk.api.models.LsdkEvent;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EventTimeComparator implements Comparator {
    public final BaseLsdkManager manager;
    public final long referenceTime;
    /**
     * Selects the branch in compare; a type that does not match the manager's real class makes
     * compare throw ClassCastException.
     */
    public final int type;

    public EventTimeComparator(BaseLsdkManager baseLsdkManager, long referenceTime, int type) {
        this.type = type;
        this.manager = baseLsdkManager;
        this.referenceTime = referenceTime;
    }

    // Orders events by how far their timestamp lies from the reference time.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int type = this.type;
        long referenceTime = this.referenceTime;
        BaseLsdkManager baseLsdkManager = this.manager;
        switch (type) {
            case 0: {
                LsdkEvent it = (LsdkEvent) first;
                CrashEnrichmentManager crashEnrichmentManager = (CrashEnrichmentManager) baseLsdkManager;
                long eventDatetime = it.getEventDatetime();
                // getClass is called only so that a null manager throws NullPointerException.
                crashEnrichmentManager.getClass();
                // Example: referenceTime 1000 with events at 900 and 1150 gives distances 100 and
                // 150, so the result is negative; equal distances return 0.
                return ComparisonsKt.compareValues(Math.abs(eventDatetime - referenceTime), Math.abs(((LsdkEvent) second).getEventDatetime() - referenceTime));
            }
            default: {
                LsdkEvent it2 = (LsdkEvent) first;
                CrashEventManager eventManager = (CrashEventManager) baseLsdkManager;
                long eventDatetime = it2.getEventDatetime();
                eventManager.getClass();
                return ComparisonsKt.compareValues(Math.abs(eventDatetime - referenceTime), Math.abs(((LsdkEvent) second).getEventDatetime() - referenceTime));
            }
        }
    }
}
