/*
 * Singleton FlagSupplier returning FeatureFlagsImpl.enabled as a boxed boolean, fetched via
 * FeatureFlagsSupplier; getClass throws if that supplier yields null, and a null flag value throws
 * on unboxing.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.FeatureFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.FeatureFlagsSupplier;

import java.util.List;

public final class ProviderBooleanReader implements FlagSupplier {
    public static final ProviderBooleanReader INSTANCE;

    static {
        INSTANCE = new ProviderBooleanReader();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((FeatureFlagsImpl) FeatureFlagsSupplier.INSTANCE.get()).getClass();
        return ((Boolean) FeatureFlagsImpl.enabled.get()).booleanValue();
    }
}
