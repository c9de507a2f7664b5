/*
 * Builds one of three sensing helpers from two value providers, chosen by the index fixed at
 * construction. Every branch resolves both providers and returns a new object, so repeated get()
 * calls never share an instance.
 */
package com.raltevo.android.vhbuildertools.binding;

import android.content.Context;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.devicestate.TripDetectorImpl;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.sync.PermissionChecker;
import com.raltevo.android.vhbuildertools.sync.StillTimeoutChecker;

import java.util.Set;

/**
 * index 4 builds the StillTimeoutChecker (logger, repository), 5 the PermissionChecker (context, the
 * set of SDK components), any other value the TripDetectorImpl (logger, still-timeout checker). The
 * logger is resolved but not passed on.
 */
public final class BindingFactory implements ScopedProvider {
    public final int index;
    /**
     * The meaning of these two providers depends on index. For 5, first is a Context and second a
     * Set. Otherwise first is the logger and second is the repository (4) or the
     * StillTimeoutChecker (default).
     */
    public final ValueProvider first;
    public final ValueProvider second;

    public BindingFactory(ValueProvider first, ValueProvider second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 4: {
                SdkLogger logger = (SdkLogger) first.get();
                return new StillTimeoutChecker((LsdkDataRepository) second.get());
            }
            case 5:
                // A raw Set cast, so the element types are not checked here.
                return new PermissionChecker((Context) first.get(), (Set) second.get());
            default: {
                SdkLogger logger = (SdkLogger) first.get();
                return new TripDetectorImpl((StillTimeoutChecker) second.get());
            }
        }
    }
}
