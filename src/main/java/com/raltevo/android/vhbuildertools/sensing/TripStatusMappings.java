/*
 * Lookup table indexed by TripStatus ordinal that numbers Start, Running, Restart, Stop and
 * Unknown from 1 to 5; all other statuses stay 0.
 */
package com.raltevo.android.vhbuildertools.sensing;

import it.oblaza.dgtagframework.model.TripStatus;

public abstract class TripStatusMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the runtime value count, so a status added to the enum gets a 0 slot rather
        // than an out-of-bounds index.
        int[] statusMapping = new int[TripStatus.values().length];
        try {
            statusMapping[TripStatus.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[TripStatus.Running.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[TripStatus.Restart.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[TripStatus.Stop.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[TripStatus.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
