/*
 * Singleton FlagSupplier returning the static LongFlag.enabled Boolean; the LongFlagRegistry
 * instance is cast to LongFlag and must be non-null for getClass, and a null flag value throws on
 * unboxing.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.LongFlag;
import com.raltevo.android.vhbuildertools.config2.LongFlagRegistry;

import java.util.List;

public final class ProviderBooleanReaderB implements FlagSupplier {
    public static final ProviderBooleanReaderB INSTANCE;

    static {
        INSTANCE = new ProviderBooleanReaderB();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((LongFlag) LongFlagRegistry.INSTANCE.get()).getClass();
        return ((Boolean) LongFlag.enabled.get()).booleanValue();
    }
}
