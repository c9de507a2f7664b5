/*
 * Singleton value provider whose get returns the instance held by an InstanceProvider built around
 * a new IntFlag, cast to IntFlagScope.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.InstanceProvider;

public final class ContextHolder implements ValueProvider {
    public static final ContextHolder INSTANCE = new ContextHolder();
    public final InstanceProvider holder;

    public ContextHolder() {
        IntFlag intFlag = new IntFlag();
        this.holder = new InstanceProvider(intFlag);
    }

    @Override // com.raltevo.android.vhbuildertools.provider.ValueProvider
    public final Object get() {
        return (IntFlagScope) this.holder.instance;
    }

    /**
     * Calling getClass on the result fails with NullPointerException if no instance is held.
     */
    public static void ensureInitialized() {
        ((IntFlagScope) INSTANCE.get()).getClass();
    }
}
