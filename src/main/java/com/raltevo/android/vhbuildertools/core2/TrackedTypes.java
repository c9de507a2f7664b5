/*
 * Gathers the DEFAULT constants of four marker types into one shared set, built by Kotlin setOf,
 * which keeps insertion order.
 */
package com.raltevo.android.vhbuildertools.core2;

import java.util.Set;

import com.raltevo.android.vhbuildertools.markers.BuiltInMarker;
import com.raltevo.android.vhbuildertools.markers.CoreMarker;
import com.raltevo.android.vhbuildertools.markers.PresetMarker;
import com.raltevo.android.vhbuildertools.markers.StandardMarker;

import kotlin.collections.SetsKt;

public abstract class TrackedTypes {
    /**
     * Equal markers would collapse into one entry, so the set holds at most four.
     */
    public static final Set<EventMarker> trackedTypes = SetsKt.setOf(new EventMarker[]{CoreMarker.DEFAULT,
            StandardMarker.DEFAULT, BuiltInMarker.DEFAULT, PresetMarker.DEFAULT});
}
