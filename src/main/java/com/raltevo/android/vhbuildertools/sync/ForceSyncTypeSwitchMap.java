/*
 * Builds a table indexed by ForceSyncType ordinal for switching over that enum: PING maps to 1,
 * every other constant to 0, and a missing PING constant leaves every entry at 0.
 */
package com.raltevo.android.vhbuildertools.sync;

import eu.obvavik.lsdk.api.models.ForceSyncType;

public abstract class ForceSyncTypeSwitchMap {
    public static final int[] $SwitchMap$eu$obvavik$lsdk$api$models$ForceSyncType;

    static {
        int[] mapping = new int[ForceSyncType.values().length];
        try {
            mapping[ForceSyncType.PING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$eu$obvavik$lsdk$api$models$ForceSyncType = mapping;
    }
}
