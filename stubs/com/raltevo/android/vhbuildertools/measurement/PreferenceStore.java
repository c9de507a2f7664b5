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
}
