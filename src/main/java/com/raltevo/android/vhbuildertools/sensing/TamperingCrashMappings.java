/*
 * Three lookup tables indexed by ordinal for DGTag enums, each sized to its enum's value count.
 * Tampering types NONE, ALARM and EXIT_ALARM map to 1 to 3. Crash types NO_CRASH, MINICRASH and
 * CRASH also map to 1 to 3. Event types hard_brake, strong_acceleration, cornering_R, cornering_L
 * and unknown map to 1 to 5. Unlisted constants stay 0, as does any listed one whose field is
 * missing at runtime, since the NoSuchFieldError is caught.
 */
package com.raltevo.android.vhbuildertools.sensing;

import it.oblaza.dgtagframework.model.DBEventType;
import it.oblaza.dgtagframework.model.DGTCrashType;
import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType;

public abstract class TamperingCrashMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] tamperingMapping = new int[DGTagTamperingType.values().length];
        try {
            tamperingMapping[DGTagTamperingType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tamperingMapping[DGTagTamperingType.ALARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tamperingMapping[DGTagTamperingType.EXIT_ALARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = tamperingMapping;
        // Separate from the tampering table: the same numbers 1 to 3 stand here for different enum
        // constants.
        int[] crashMapping = new int[DGTCrashType.values().length];
        try {
            crashMapping[DGTCrashType.NO_CRASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            crashMapping[DGTCrashType.MINICRASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            crashMapping[DGTCrashType.CRASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = crashMapping;
        // For example, strong_acceleration's slot holds 2 whatever that constant's actual ordinal
        // is.
        int[] eventMapping = new int[DBEventType.values().length];
        try {
            eventMapping[DBEventType.hard_brake.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[DBEventType.strong_acceleration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[DBEventType.cornering_R.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[DBEventType.cornering_L.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eventMapping[DBEventType.unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = eventMapping;
    }
}
