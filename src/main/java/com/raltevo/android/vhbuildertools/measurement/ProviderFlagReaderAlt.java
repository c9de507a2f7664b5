/*
 * Singleton FlagSupplier that differs from ProviderFlagReader only in reading
 * ProviderFlagsImpl.secondaryEnabled; it fetches the same supplier instance, throws through
 * getClass if that is null, and returns the flag boxed.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.ProviderFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.ProviderFlagsSupplier;

import java.util.List;

public final class ProviderFlagReaderAlt implements FlagSupplier {
    public static final ProviderFlagReaderAlt INSTANCE;

    static {
        INSTANCE = new ProviderFlagReaderAlt();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((ProviderFlagsImpl) ProviderFlagsSupplier.INSTANCE.get()).getClass();
        return ((Boolean) ProviderFlagsImpl.secondaryEnabled.get()).booleanValue();
    }
}
