/*
 * Firebase sessions' datastore keys under the release build's shrunk name (see j4/f.kt): `n` is the
 * session-id key. The library keeps its key object private, so this stand-in builds the same key
 * (a string key named "session_id", as the served class file's initializer does) through DataStore's
 * public stringPreferencesKey.
 */
package com.raltevo.android.vhbuildertools.v9

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object t4 {
    @JvmField
    val n: Preferences.Key<String> = stringPreferencesKey("session_id")
}
