/*
 * Singleton provider whose get() returns the instance held by an InstanceProvider built around a
 * new FeatureFlagsImpl.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.InstanceProvider;

public final class ServiceHolder implements ValueProvider {
	public static final ServiceHolder INSTANCE = new ServiceHolder();
	public final InstanceProvider provider = new InstanceProvider(new FeatureFlagsImpl());

	/**
	 * The cast to FeatureFlags forces a get and a type check at call time; the getClass() result
	 * is discarded.
	 */
	public static void ensureLoaded() {
		// fails when the supplied flags are missing
		((FeatureFlags) INSTANCE.get()).getClass();
	}

	@Override
	public Object get() {
		return this.provider.instance;
	}
}
