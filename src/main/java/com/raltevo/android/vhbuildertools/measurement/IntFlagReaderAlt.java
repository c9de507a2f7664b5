/*
 * Singleton FlagSupplier returning NumericFlagsImpl.secondIntSetting narrowed to int by keeping
 * the low 32 bits, so -1 stays -1 while 2147483648 wraps to -2147483648; getClass throws on a null
 * supplier.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.NumericFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.NumericFlagsSupplier;

import java.util.List;

public final class IntFlagReaderAlt implements FlagSupplier {
    public static final IntFlagReaderAlt INSTANCE;

    static {
        INSTANCE = new IntFlagReaderAlt();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((NumericFlagsImpl) NumericFlagsSupplier.INSTANCE.get()).getClass();
        return Long.valueOf(((Long) NumericFlagsImpl.secondIntSetting.get()).longValue()).intValue();
    }
}
