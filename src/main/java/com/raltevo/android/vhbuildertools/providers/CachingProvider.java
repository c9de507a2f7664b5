/*
 * Wraps a ValueProvider so that the first result of get is resolved once and then reused. wrapLazy
 * and wrapScoped avoid wrapping a provider twice. get uses double-checked locking on the volatile
 * cachedValue, with UNINITIALIZED marking a value not yet resolved. Once a value is stored, get
 * drops the delegate, so later calls only read the field.
 */
package com.raltevo.android.vhbuildertools.providers;

import dagger.Lazy;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;

import java.util.Objects;

/**
 * A provider wrapper that caches objects resolved from its delegate as its scope.
 */
public final class CachingProvider implements ValueProvider, Lazy {
    /**
     * A private sentinel object, so a null returned by the delegate can still be cached as a real
     * value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider delegate;

    public volatile Object cachedValue = UNINITIALIZED;

    public CachingProvider(ValueProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * An existing Lazy is returned unwrapped; a null provider throws NullPointerException.
     */
    public static Lazy wrapLazy(ValueProvider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new CachingProvider(Objects.requireNonNull(provider));
    }

    public static ValueProvider wrapScoped(ValueProvider provider) {
        Objects.requireNonNull(provider);
        // A caching wrapper is returned as it is, so wrapping twice never adds a second cache
        // layer.
        if (provider instanceof CachingProvider) {
            return provider;
        }
        return new CachingProvider(provider);
    }

    @Override
    public Object get() {
        // Fast path: a single volatile read and no lock once the value is set.
        Object cachedValue = this.cachedValue;
        if (cachedValue == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have resolved the value while
                // this one waited.
                cachedValue = this.cachedValue;
                if (cachedValue == UNINITIALIZED) {
                    cachedValue = delegate.get();

                    // delegate.get may re-enter this method on the same thread, because the lock
                    // is reentrant, and store a value first; a stored value that differs means two
                    // results for one scope.
                    Object oldValue = this.cachedValue;
                    boolean oldSet = oldValue != UNINITIALIZED;
                    if (oldSet && oldValue != cachedValue) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + oldValue
                                        + " & "
                                        + cachedValue
                                        + ". This is likely due to a circular dependency.");
                    }

                    this.cachedValue = cachedValue;
                    // Later calls return at the fast path, so the delegate is never read again and
                    // can be released for garbage collection.
                    delegate = null;
                }
            }
        }
        return cachedValue;
    }
}
