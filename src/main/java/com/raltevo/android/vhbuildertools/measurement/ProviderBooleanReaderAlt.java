/*
 * Singleton FlagSupplier returning the static IntFlag.enabled Boolean as a boxed boolean; the
 * ContextHolder instance must be an IntFlag, or the cast fails, and non-null, or getClass throws.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.ContextHolder;
import com.raltevo.android.vhbuildertools.config2.IntFlag;

import java.util.List;

public final class ProviderBooleanReaderAlt implements FlagSupplier {
    public static final ProviderBooleanReaderAlt INSTANCE;

    static {
        INSTANCE = new ProviderBooleanReaderAlt();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((IntFlag) ContextHolder.INSTANCE.get()).getClass();
        return ((Boolean) IntFlag.enabled.get()).booleanValue();
    }
}
