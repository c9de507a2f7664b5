/*
 * Singleton FlagSupplier returning NumericFlagsImpl.intSetting narrowed to int: the Long is
 * unboxed and cut to its low 32 bits, so 4294967297 comes back as 1; getClass throws if the
 * supplier yields null.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.NumericFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.NumericFlagsSupplier;

import java.util.List;

public final class IntFlagReader implements FlagSupplier {
    public static final IntFlagReader INSTANCE;

    static {
        INSTANCE = new IntFlagReader();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((NumericFlagsImpl) NumericFlagsSupplier.INSTANCE.get()).getClass();
        return Long.valueOf(((Long) NumericFlagsImpl.intSetting.get()).longValue()).intValue();
    }
}
