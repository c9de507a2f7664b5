/*
 * Supplies a new RetainedState on every get call, with no caching of its own.
 */
package com.raltevo.android.vhbuildertools.config;

import com.raltevo.android.vhbuildertools.activityscope.RetainedState;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;

public final class SessionProviderFactory implements ValueProvider {

    @Override
    public final Object get() {
        return new RetainedState();
    }
}
