/*
 * Ties a retained component to the application graph and gives it a provider of RetainedState
 * objects, built by passing a SessionProviderFactory to CachingProvider.wrapScoped.
 */
package com.raltevo.android.vhbuildertools.config;

import com.raltevo.android.vhbuildertools.providers.CachingProvider;
import com.raltevo.android.vhbuildertools.components.GeneratedComponent;
import com.raltevo.android.vhbuildertools.lifecycle.LifecycleEntryPoint;
import com.raltevo.android.vhbuildertools.lifecycle.LifecycleProvider;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.retained.RetainedComponent;

public final class ScopedComponent
    implements RetainedComponent, LifecycleProvider, LifecycleEntryPoint, GeneratedComponent {

    /**
     * Refers to this same instance, assigned first in the constructor.
     */
    public final ScopedComponent self;
    public final AppServiceGraph component;
    /**
     * Not final, so the provider can be replaced after construction; it starts as the scoped
     * wrapper.
     */
    public ValueProvider provider;

    public ScopedComponent(AppServiceGraph component) {
        this.self = this;
        this.component = component;
        this.provider = CachingProvider.wrapScoped(new SessionProviderFactory());
    }
}
