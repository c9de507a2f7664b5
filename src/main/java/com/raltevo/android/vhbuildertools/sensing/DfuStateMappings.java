/*
 * Lookup table indexed by DGTagDFUState ordinal, where completed maps to 1, aborted to 2 and every
 * other state to 0.
 */
package com.raltevo.android.vhbuildertools.sensing;

import it.oblaza.dgtagframework.dfuService.DGTagDFUState;

public abstract class DfuStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] stateMapping = new int[DGTagDFUState.values().length];
        try {
            // A constant missing at runtime raises NoSuchFieldError, which is swallowed, so its
            // slot stays 0.
            stateMapping[DGTagDFUState.completed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[DGTagDFUState.aborted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMapping;
    }
}
