/*
 * Maps Lifecycle.State ordinals to case numbers: STARTED maps to 1, RESUMED maps to 2, and every
 * other state maps to 0.
 */
package com.raltevo.android.vhbuildertools.tasks2;

// Switch table for lifecycle states.
public abstract class LifecycleMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[androidx.lifecycle.Lifecycle.State.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            mapping[androidx.lifecycle.Lifecycle.State.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[androidx.lifecycle.Lifecycle.State.RESUMED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
