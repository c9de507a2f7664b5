/*
 * Caches the first result of a ServiceProvider without locking. Concurrent first calls may each
 * invoke the delegate, the last write wins, and the delegate reference is cleared afterwards.
 */
package com.raltevo.android.vhbuildertools.providers;

import com.raltevo.android.vhbuildertools.config.ServiceProvider;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;

/**
 * A component provider, which only returns single instances to dependents.
 */

public final class LazyProvider implements ValueProvider {

    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider delegate;

    public volatile Object cachedValue = UNINITIALIZED;

    public LazyProvider(ServiceProvider delegate) {

        this.delegate = delegate;

    }

    public static ValueProvider wrap(ServiceProvider provider) {

        // Returns the provider itself when it is already one of the two caching wrappers, so
        // caches are not nested.
        if ((Object) provider instanceof LazyProvider || (Object) provider instanceof CachingProvider) {

            return provider;

        }

        return new LazyProvider(provider);

    }

    @Override

    public Object get() {

        Object cachedValue = this.cachedValue;

        if (cachedValue == UNINITIALIZED) {

            // Reading delegate after cachedValue matters: cachedValue is written before delegate
            // is nulled, so a null delegate means the value is already stored.
            ValueProvider delegate = this.delegate;

            if (delegate == null) {

                cachedValue = this.cachedValue;

            } else {

                cachedValue = delegate.get();

                this.cachedValue = cachedValue;

                this.delegate = null;

            }

        }

        return cachedValue;

    }

}
