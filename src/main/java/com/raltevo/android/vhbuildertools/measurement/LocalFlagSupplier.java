/*
 * Implements FlagSupplier by returning the current boolean held in LocalFlagsImpl.flag as a boxed
 * Object.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.flags.LocalFlags;
import com.raltevo.android.vhbuildertools.flags.LocalFlagsHolder;
import com.raltevo.android.vhbuildertools.flags.LocalFlagsImpl;

import java.util.List;

public final class LocalFlagSupplier implements FlagSupplier {
    public static final LocalFlagSupplier INSTANCE = new LocalFlagSupplier();

    @Override
    public final Object getValue() {
        // Reading this static field makes sure MeasurementFlags is initialised before the flag is
        // read.
        List allFlags = MeasurementFlags.allFlags;
        ((LocalFlagsImpl) (LocalFlags) LocalFlagsHolder.supplier.get()).getClass();
        // The supplier's object is cast to LocalFlagsImpl first, so a different implementation
        // raises ClassCastException before the flag is read.
        return ((Boolean) LocalFlagsImpl.flag.get()).booleanValue();
    }
}
