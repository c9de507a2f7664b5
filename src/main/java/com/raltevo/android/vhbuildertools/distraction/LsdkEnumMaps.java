/*
 * Builds five lookup tables once, when the class is initialized, that let a switch branch on
 * selected constants of SDK enums. Each table is an int array indexed by a constant's ordinal(),
 * holding a small case number (1, 2, …) for each listed constant and 0 for every other one. Each
 * slot is filled inside its own try, so a constant absent from the enum at run time
 * (NoSuchFieldError) leaves only that slot at 0 and does not stop the class from loading.
 */
package com.raltevo.android.vhbuildertools.distraction;

import eu.obvavik.lsdk.api.LsdkResult;
import eu.obvavik.lsdk.api.models.HybridType;
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode;
import eu.obvavik.lsdk.api.models.TripStatus;
import eu.obvavik.lsdk.api.models.TripTerminationReason;

// Ordinal lookup tables used when switching over SDK enums.
public abstract class LsdkEnumMaps {
    public static final int[] $SwitchMap$eu$obvavik$lsdk$api$models$TripTerminationReason;
    public static final int[] $SwitchMap$eu$obvavik$lsdk$api$LsdkResult$ErrorReason;
    public static final int[] $SwitchMap$eu$obvavik$lsdk$api$models$TripStatus;
    public static final int[] $SwitchMap$eu$obvavik$lsdk$api$models$HybridType;
    public static final int[] $SwitchMap$eu$obvavik$lsdk$api$models$LsdkTripDetectionMode;

    static {
        // Sizing by values().length lets any ordinal index the array; a constant left unset reads
        // 0, which matches no listed case number.
        int[] terminationReasons = new int[TripTerminationReason.values().length];
        try {
            terminationReasons[TripTerminationReason.BATTERY_SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            terminationReasons[TripTerminationReason.LOW_BATTERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot in its table is filled.
        $SwitchMap$eu$obvavik$lsdk$api$models$TripTerminationReason = terminationReasons;
        int[] errorReasons = new int[LsdkResult.ErrorReason.values().length];
        try {
            errorReasons[LsdkResult.ErrorReason.BATTERY_SAVE_ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorReasons[LsdkResult.ErrorReason.BATTERY_LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eu$obvavik$lsdk$api$LsdkResult$ErrorReason = errorReasons;
        int[] tripStatuses = new int[TripStatus.values().length];
        try {
            tripStatuses[TripStatus.KILLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eu$obvavik$lsdk$api$models$TripStatus = tripStatuses;
        int[] hybridTypes = new int[HybridType.values().length];
        try {
            hybridTypes[HybridType.BLUETOOTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hybridTypes[HybridType.DGTAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eu$obvavik$lsdk$api$models$HybridType = hybridTypes;
        // The four detection modes get consecutive numbers in the order listed, so for example
        // TRANSITION.ordinal() reads back 3 and HYBRID reads 4.
        int[] detectionModes = new int[LsdkTripDetectionMode.values().length];
        try {
            detectionModes[LsdkTripDetectionMode.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            detectionModes[LsdkTripDetectionMode.TAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            detectionModes[LsdkTripDetectionMode.TRANSITION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            detectionModes[LsdkTripDetectionMode.HYBRID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$eu$obvavik$lsdk$api$models$LsdkTripDetectionMode = detectionModes;
    }
}
