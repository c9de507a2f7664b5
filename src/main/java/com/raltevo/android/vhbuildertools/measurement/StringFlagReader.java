/*
 * Singleton FlagSupplier returning TextFlagsImpl.textValue cast to String; getClass throws first
 * if the TextFlagsSupplier instance is null, and unlike the boolean readers a null value is
 * returned as is.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.config2.TextFlagsImpl;
import com.raltevo.android.vhbuildertools.config2.TextFlagsSupplier;

import java.util.List;

public final class StringFlagReader implements FlagSupplier {
    public static final StringFlagReader INSTANCE;

    static {
        INSTANCE = new StringFlagReader();
    }

    @Override
    public final Object getValue() {
        List constants = AppConstants.flagList;
        ((TextFlagsImpl) TextFlagsSupplier.INSTANCE.get()).getClass();
        return (String) TextFlagsImpl.textValue.get();
    }
}
