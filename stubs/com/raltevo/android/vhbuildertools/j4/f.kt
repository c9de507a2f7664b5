/*
 * DataStore's Preferences under the release build's shrunk name (served datastore-preferences-core 1.0.0):
 * core.TaggedLambda's kind 4 is Firebase sessions' map from the stored preferences to the session data
 * (zc.p) read under the session-id key (v9.t4.n). `a` hands on to Preferences.get.
 */
package com.raltevo.android.vhbuildertools.j4

import androidx.datastore.preferences.core.Preferences

typealias f = Preferences

fun <T> f.a(key: Preferences.Key<T>): T? = get(key)
