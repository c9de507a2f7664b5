/*
 * Singleton FlagSupplier returning FeatureFlagsImpl.enabled, the same flag ProviderBooleanReader
 * reads, but reaching the implementation through ServiceHolder, whose instance must cast to
 * FeatureFlagsImpl and be non-null.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.FeatureFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.ServiceHolder;

import java.util.List;

public final class ProviderBooleanReaderC implements FlagSupplier {
    public static final ProviderBooleanReaderC INSTANCE;

    static {
        INSTANCE = new ProviderBooleanReaderC();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((FeatureFlagsImpl) ServiceHolder.INSTANCE.get()).getClass();
        return ((Boolean) FeatureFlagsImpl.enabled.get()).booleanValue();
    }
}
