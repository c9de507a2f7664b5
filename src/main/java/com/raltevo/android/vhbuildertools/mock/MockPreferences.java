/*
 * Wraps a SharedPreferences instance and reads the MOCK_IS_ACTIVE flag from it, reporting false
 * when the key is absent.
 */
package com.raltevo.android.vhbuildertools.mock;

import android.content.SharedPreferences;

public final class MockPreferences {
    public final SharedPreferences preferences;

    public MockPreferences(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final boolean isMockActive() {
        return preferences.getBoolean("MOCK_IS_ACTIVE", false);
    }
}
