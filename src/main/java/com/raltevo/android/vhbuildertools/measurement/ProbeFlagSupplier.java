/*
 * Implements FlagSupplier by returning the current boolean held in ProbeFlagsImpl.flag as a boxed
 * Object.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.flags.ProbeFlags;
import com.raltevo.android.vhbuildertools.flags.ProbeFlagsHolder;
import com.raltevo.android.vhbuildertools.flags.ProbeFlagsImpl;

import java.util.List;

public final class ProbeFlagSupplier implements FlagSupplier {
    public static final ProbeFlagSupplier INSTANCE = new ProbeFlagSupplier();

    @Override
    public final Object getValue() {
        // Reading this static field makes sure MeasurementFlags is initialised before the flag is
        // read.
        List allFlags = MeasurementFlags.allFlags;
        ((ProbeFlagsImpl) (ProbeFlags) ProbeFlagsHolder.supplier.get()).getClass();
        // The supplier's object is cast to ProbeFlagsImpl first, so a different implementation
        // raises ClassCastException.
        return ((Boolean) ProbeFlagsImpl.flag.get()).booleanValue();
    }
}
