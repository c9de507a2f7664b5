package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.provider.ConstantProvider;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;

public final class ContextHolder implements ValueProvider {
    public static final ContextHolder INSTANCE = new ContextHolder();
    public final ConstantProvider holder;

    public ContextHolder() {
        IntFlag intFlag = new IntFlag();
        this.holder = new ConstantProvider(intFlag);
    }

    @Override // com.raltevo.android.vhbuildertools.provider.ValueProvider
    public final Object get() {
        return (IntFlagScope) this.holder.value;
    }

    public static void ensureInitialized() {
        ((IntFlagScope) INSTANCE.get()).getClass();
    }
}
