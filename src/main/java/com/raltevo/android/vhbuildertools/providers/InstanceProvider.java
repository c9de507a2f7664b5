/*
 * Provides one fixed object: get always returns the instance passed in. The of factory rejects
 * null, but the public constructor accepts it.
 */
package com.raltevo.android.vhbuildertools.providers;

import dagger.Lazy;

/**
 * A provider implementation that returns its instance.
 */
public final class InstanceProvider implements ScopedProvider, Lazy {

    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public static InstanceProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
