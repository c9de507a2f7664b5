/*
 * Supplies a string flag value: get() loads AppConstants through registeredFlags, obtains
 * CoreFlagsImpl from CoreFlagsHolder, and returns the static stringSetting cast to String.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.CoreFlags;
import com.raltevo.android.vhbuildertools.config2.CoreFlagsHolder;
import com.raltevo.android.vhbuildertools.config2.CoreFlagsImpl;

import java.util.List;

public final class StringFlagProvider implements FlagSupplier {
    public static final StringFlagProvider INSTANCE = new StringFlagProvider();

    @Override
    public final Object get() {
        // Touches AppConstants so its flag definitions are initialised first.
        List registeredFlags = AppConstants.registeredFlags;
        ((CoreFlagsImpl) (CoreFlags) CoreFlagsHolder.supplier.get()).getClass();
        // Unlike the boolean and long providers, nothing is unboxed here, so a null setting is
        // returned as null.
        return (String) CoreFlagsImpl.stringSetting.read();
    }
}
