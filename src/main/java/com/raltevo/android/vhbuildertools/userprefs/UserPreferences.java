/*
 * Reads the stored fiscal code and phone number from SharedPreferences, returning null when a key
 * is absent.
 */
package com.raltevo.android.vhbuildertools.userprefs;

import android.content.SharedPreferences;

public final class UserPreferences {
    public final SharedPreferences preferences;

    public UserPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final String getFiscalCode() {
        // Throws ClassCastException if the key holds a value that is not a String.
        return preferences.getString("fiscal_code", null);
    }

    public final String getPhoneNumber() {
        return preferences.getString("phone_number", null);
    }
}
