package com.raltevo.android.vhbuildertools.config2;

import com.raltevo.android.vhbuildertools.supply.InstanceSupplier;
import com.raltevo.android.vhbuildertools.supply.ValueSupplier;

public final class ServiceHolder implements ValueSupplier {
	public static final ServiceHolder INSTANCE = new ServiceHolder();
	public final InstanceSupplier provider = new InstanceSupplier(new FeatureFlagsImpl());

	public static void ensureLoaded() {
		// fails when the supplied flags are missing
		((FeatureFlags) INSTANCE.get()).getClass();
	}

	@Override
	public Object get() {
		return this.provider.instance;
	}
}
