/*
 * Wraps one SharedPreferences instance in a final field set once by the constructor.
 */
package com.raltevo.android.vhbuildertools.onboarding;

import android.content.SharedPreferences;

/**
 * A PreferencesHolder holds a SharedPreferences instance.
 */
public final class PreferencesHolder {

    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
