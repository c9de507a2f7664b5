package com.raltevo.android.vhbuildertools.workstore;

import com.raltevo.android.vhbuildertools.v5.h0;
import com.raltevo.android.vhbuildertools.v5.m0;
import com.raltevo.android.vhbuildertools.v5.z;

/**
 * Switch tables indexed by enum ordinal. Case numbers start at 1, and 0 means no case, so such a
 * value falls to default.
 */
public abstract class StateMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    // Maps enum ordinals to switch indices; constants missing at runtime are skipped.
    static {
        // For example, entry RUNNING.ordinal() holds 2 whatever that ordinal is, so reordering m0
        // keeps the same cases. A constant missing at runtime leaves its entry at 0.
        int[] stateMap = new int[m0.values().length];
        try {
            stateMap[m0.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[m0.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[m0.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[m0.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[m0.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[m0.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMap;
        int[] backoffMap = new int[com.raltevo.android.vhbuildertools.v5.a.values().length];
        try {
            backoffMap[com.raltevo.android.vhbuildertools.v5.a.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffMap[com.raltevo.android.vhbuildertools.v5.a.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = backoffMap;
        int[] networkMap = new int[z.values().length];
        try {
            networkMap[z.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[z.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[z.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[z.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[z.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = networkMap;
        int[] quotaMap = new int[h0.values().length];
        try {
            quotaMap[h0.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaMap[h0.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = quotaMap;
    }
}
