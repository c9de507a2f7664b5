/*
 * Singleton FlagSupplier returning the ToggleFlagsImpl enabled flag as a boxed boolean; getClass
 * throws if the supplier yields null, and a null flag value throws on unboxing.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.ToggleFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.ToggleFlagsSupplier;

import java.util.List;

public final class BooleanFlagReader implements FlagSupplier {
    public static final BooleanFlagReader INSTANCE;

    static {
        INSTANCE = new BooleanFlagReader();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((ToggleFlagsImpl) ToggleFlagsSupplier.INSTANCE.get()).getClass();
        return ((Boolean) ToggleFlagsImpl.enabled.get()).booleanValue();
    }
}
