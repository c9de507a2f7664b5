/*
 * Builds one static table that maps SimulationStatus constants to switch case numbers, and fills
 * it once when the class initialises. Each store has its own try block, so a constant missing from
 * SimulationStatus at run time raises NoSuchFieldError only for its own slot, which then stays 0.
 * The array is filled through a local variable and assigned to the public field at the end.
 */
package com.raltevo.android.vhbuildertools.theme4;

import com.raltevo.android.vhbuildertools.transition.SimulationStatus;

// Switch index table for SimulationStatus.
public abstract class TelemetryEventSwitchMap {
    /**
     * Indexed by SimulationStatus ordinal. Slots hold case numbers 1 to 21 in listing order, and 0
     * means no case.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values(), so every ordinal is a valid index. The length comes from the enum,
        // not from the 21 cases listed here.
        int[] mapping = new int[SimulationStatus.values().length];
        try {
            // Case numbers follow the order of these statements, not the ordinals, so LOG_LEVEL
            // gets 1 whatever its ordinal is.
            mapping[SimulationStatus.LOG_LEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.TRIP_DETECTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.START_HYBRID_TRANSITION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // START_HYBRID_TRANSITION_30_SECONDS has its own case, 4, apart from
            // START_HYBRID_TRANSITION at 3.
            mapping[SimulationStatus.START_HYBRID_TRANSITION_30_SECONDS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.STOP_HYBRID_TRANSITION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.DEBUG_TRANSITION.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.INERTIAL_MANAGER.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.ENABLE_THRESHOLD_CRASH_DETECTION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.THRESHOLD_CRASH_DETECTION_MIN_INTENSITY_MS_2.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.TAG_HYBRID.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.HYBRID_DEVICE.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Cases 12 to 16 cover the simulation start, loading, historical, realtime-processing
            // and realtime constants, in that order.
            mapping[SimulationStatus.SIMULATION_START.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.SIMULATION_LOADING.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.SIMULATE_HISTORICAL.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.SIMULATION_REALTIME_PROCESSING.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.SIMULATE_REALTIME.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.TAG_CONFIG_SAVED.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.TAG_CONFIG_DELETE.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.TAG_CALIBRATED.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SimulationStatus.CONNECTED_CARS_USER_COMPLETED.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The last listed constant takes 21, the highest case number. A constant added to
            // SimulationStatus but not listed here keeps 0.
            mapping[SimulationStatus.CONNECTED_CARS_NOT_COMPLETED.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is set only after all 21 stores, so it never points at a partly filled array.
        $EnumSwitchMapping$0 = mapping;
    }
}
