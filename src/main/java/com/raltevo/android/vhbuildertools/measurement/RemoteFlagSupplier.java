/*
 * Implements FlagSupplier by returning the current boolean held in RemoteFlagsImpl.flag as a boxed
 * Object.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.flags.RemoteFlags;
import com.raltevo.android.vhbuildertools.flags.RemoteFlagsHolder;
import com.raltevo.android.vhbuildertools.flags.RemoteFlagsImpl;

import java.util.List;

public final class RemoteFlagSupplier implements FlagSupplier {
    public static final RemoteFlagSupplier INSTANCE = new RemoteFlagSupplier();

    @Override
    public final Object getValue() {
        // Reading this static field makes sure MeasurementFlags is initialised before the flag is
        // read.
        List allFlags = MeasurementFlags.allFlags;
        ((RemoteFlagsImpl) (RemoteFlags) RemoteFlagsHolder.supplier.get()).getClass();
        // The supplier's object is cast to RemoteFlagsImpl first, so a different implementation
        // raises ClassCastException.
        return ((Boolean) RemoteFlagsImpl.flag.get()).booleanValue();
    }
}
