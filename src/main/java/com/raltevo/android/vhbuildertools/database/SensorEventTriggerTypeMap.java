/*
 * Lets a switch over LsdkSensorEventTriggerType use the fixed case numbers 1 to 4, looked up
 * through each constant's ordinal.
 */
package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;

// Maps the ordinal of each sensor event trigger type to its switch case number.
public abstract class SensorEventTriggerTypeMap {
    /**
     * Has one slot per enum constant; a slot that is never assigned stays 0, which matches none of
     * the numbers 1 to 4.
     */
    public static final int[] TRIGGER_TYPE_CASES = new int[LsdkSensorEvent.LsdkSensorEventTriggerType.values().length];

    static {
        // A NoSuchFieldError leaves that slot at 0 rather than failing class initialisation when
        // the enum lacks the constant at run time.
        try {
            TRIGGER_TYPE_CASES[LsdkSensorEvent.LsdkSensorEventTriggerType.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TRIGGER_TYPE_CASES[LsdkSensorEvent.LsdkSensorEventTriggerType.TAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TRIGGER_TYPE_CASES[LsdkSensorEvent.LsdkSensorEventTriggerType.THRESHOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TRIGGER_TYPE_CASES[LsdkSensorEvent.LsdkSensorEventTriggerType.CALIBRATION_BASELINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
