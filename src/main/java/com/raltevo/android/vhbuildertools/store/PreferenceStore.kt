package com.raltevo.android.vhbuildertools.store

import android.content.SharedPreferences

/**
 * The app's encrypted preferences ("sampleapp_prefs") handed to the screens that read and write
 * their own keys in it directly, such as the devices screen's saved tag names.
 */
class PreferenceStore(val sharedPreferences: SharedPreferences)
