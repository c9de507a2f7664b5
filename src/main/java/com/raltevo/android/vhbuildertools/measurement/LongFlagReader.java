/*
 * Singleton FlagSupplier returning NumericFlagsImpl.longSetting as a boxed long with no narrowing;
 * getClass throws if the supplier yields null, and a null setting throws on unboxing.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.NumericFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.NumericFlagsSupplier;

import java.util.List;

public final class LongFlagReader implements FlagSupplier {
    public static final LongFlagReader INSTANCE;

    static {
        INSTANCE = new LongFlagReader();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((NumericFlagsImpl) NumericFlagsSupplier.INSTANCE.get()).getClass();
        return ((Long) NumericFlagsImpl.longSetting.get()).longValue();
    }
}
