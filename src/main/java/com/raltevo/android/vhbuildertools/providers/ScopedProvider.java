package com.raltevo.android.vhbuildertools.providers;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;

/**
 * Marker interface for providers of a single fixed object.
 */
public interface ScopedProvider extends ValueProvider {
}
