/*
 * Play services measurement's persisted settings (not served): a plain stand-in handing out the
 * shared preferences measurement/CachedLongPreference reads and writes.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.content.SharedPreferences;

public final class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    // Play services measurement's remaining copies (DeepLinkLogger): the last deep link and when it
    // was stored.
    public final StringPreference deepLink = new StringPreference("deep_link");
    public final CachedLongPreference deepLinkTimestamp = new CachedLongPreference(this, "deep_link_timestamp", 0L);

    /** One string setting, saved with apply() like CachedLongPreference. */
    public final class StringPreference {
        private final String key;

        StringPreference(String key) {
            this.key = key;
        }

        public void put(String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
