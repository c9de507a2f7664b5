package com.raltevo.android.vhbuildertools.config;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage;
import com.raltevo.android.vhbuildertools.sync.EmptyHolder;

/**
 * index 4 builds the sensor sync manager's EmptyHolder (the logger is resolved but not passed on);
 * any other index the UserSessionStorage over the given preferences.
 */
public final class ConfigFactory implements ScopedProvider {
    public final int index;
    public final ValueProvider provider;

    public ConfigFactory(ValueProvider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        if (index == 4) {
            SdkLogger logger = (SdkLogger) provider.get();
            return new EmptyHolder();
        }
        return new UserSessionStorage((SharedPreferences) provider.get());
    }
}
