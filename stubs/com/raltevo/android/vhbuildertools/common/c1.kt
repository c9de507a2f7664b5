/*
 * androidx.lifecycle's SavedStateHandle (the view models' saved state) under the release build's
 * shrunk name c1 and the later name LocationReporter: b(key) reads a value, store(value, key)
 * writes one.
 */
package com.raltevo.android.vhbuildertools.common

import androidx.lifecycle.SavedStateHandle

typealias c1 = SavedStateHandle

typealias LocationReporter = SavedStateHandle

fun <T> SavedStateHandle.b(key: String): T? = get<T>(key)

fun SavedStateHandle.store(value: Any?, key: String) = set(key, value)
