/*
 * The Adobe Experience Platform SDK's named key-value store (not served) under the release build's
 * renamed names, for identity.VisitorIdStore: a plain stand-in over SharedPreferences with the two
 * members called.
 */
package com.raltevo.android.vhbuildertools.storage

import android.content.SharedPreferences

interface KeyValueStore

class DefaultKeyValueStore(private val preferences: SharedPreferences) : KeyValueStore {
    fun setString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
