/*
 * Singleton FlagSupplier returning ProviderFlagsImpl.primaryEnabled as a boxed boolean; getClass
 * throws first if the ProviderFlagsSupplier instance is null, and a null flag value throws on
 * unboxing.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.ProviderFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.ProviderFlagsSupplier;

import java.util.List;

public final class ProviderFlagReader implements FlagSupplier {
    public static final ProviderFlagReader INSTANCE;

    static {
        INSTANCE = new ProviderFlagReader();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((ProviderFlagsImpl) ProviderFlagsSupplier.INSTANCE.get()).getClass();
        return ((Boolean) ProviderFlagsImpl.primaryEnabled.get()).booleanValue();
    }
}
