/*
 * androidx.lifecycle's SavedStateHandle.set under the release build's shrunk member name c,
 * called as compiled code calls it: value first, then key.
 */
package com.raltevo.android.vhbuildertools.common

import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.c(value: Any?, key: String) = set(key, value)
