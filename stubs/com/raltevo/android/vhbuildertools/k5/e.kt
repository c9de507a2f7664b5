/*
 * androidx.savedstate's SavedStateRegistry under the release build's shrunk name k5.e: `a` its provider
 * components (the registry itself here) and `g(key)` a provider's removal, unregisterSavedStateProvider.
 */
package com.raltevo.android.vhbuildertools.k5

import androidx.savedstate.SavedStateRegistry

typealias e = SavedStateRegistry

val SavedStateRegistry.a: SavedStateRegistry
    get() = this

fun SavedStateRegistry.g(key: String) = unregisterSavedStateProvider(key)
