/*
 * Builds four lookup tables, indexed by enum ordinal, that turn WorkInfo.State, BackoffPolicy,
 * NetworkType and OutOfQuotaPolicy constants into 1-based case numbers. Each table is filled once
 * at class load, and any ordinal without an entry keeps 0, which matches no case number.
 */
package com.raltevo.android.vhbuildertools.workstore;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

public abstract class StateMappings {

    /**
     * A lookup by state ordinal yields 1 to 6; a state not listed below reads 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    // Maps enum ordinals to switch indices; constants missing at runtime are skipped.
    static {
        // Sized by values().length at runtime, so every ordinal has a slot even if the enum holds
        // more constants than are listed here; those extra slots stay 0.
        int[] stateMap = new int[WorkInfo.State.values().length];
        try {
            stateMap[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[WorkInfo.State.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[WorkInfo.State.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMap;
        int[] backoffMap = new int[BackoffPolicy.values().length];
        try {
            backoffMap[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffMap[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = backoffMap;
        // E.g. NetworkType.NOT_REQUIRED maps to 1 and METERED to 5; a constant not named here
        // reads as 0.
        int[] networkMap = new int[NetworkType.values().length];
        try {
            networkMap[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = networkMap;
        int[] quotaMap = new int[OutOfQuotaPolicy.values().length];
        try {
            quotaMap[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaMap[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = quotaMap;
    }
}
