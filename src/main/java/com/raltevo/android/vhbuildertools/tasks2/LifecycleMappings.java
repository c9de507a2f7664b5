package com.raltevo.android.vhbuildertools.tasks2;

// Switch table for lifecycle states.
public abstract class LifecycleMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // States other than STARTED (1) and RESUMED (2) stay 0 and match no case.
        int[] mapping = new int[com.raltevo.android.vhbuildertools.s4.u.values().length];
        try {
            mapping[com.raltevo.android.vhbuildertools.s4.u.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[com.raltevo.android.vhbuildertools.s4.u.RESUMED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
