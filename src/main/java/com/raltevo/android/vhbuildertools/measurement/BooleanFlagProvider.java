/*
 * Supplies a boolean flag value: get() first reads AppConstants.registeredFlags so that class is
 * loaded, fetches the FeatureFlagsImpl from its holder's supplier, then reads the static
 * booleanSetting and unboxes it.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.FeatureFlags;
import com.raltevo.android.vhbuildertools.config2.FeatureFlagsHolder;
import com.raltevo.android.vhbuildertools.config2.FeatureFlagsImpl;

import java.util.List;

public final class BooleanFlagProvider implements FlagSupplier {
    public static final BooleanFlagProvider INSTANCE = new BooleanFlagProvider();

    @Override
    public final Object get() {
        // Touches AppConstants so its flag definitions are initialised first.
        List registeredFlags = AppConstants.registeredFlags;
        ((FeatureFlagsImpl) (FeatureFlags) FeatureFlagsHolder.supplier.get()).getClass();
        // The cast and unboxing throw if the setting reads null or a non-Boolean value.
        return ((Boolean) FeatureFlagsImpl.booleanSetting.read()).booleanValue();
    }
}
