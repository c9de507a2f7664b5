/*
 * androidx.activity's OnBackPressedCallback under the name a later renaming pass gave it, with its
 * enabled flag and the dispatcher's change listener under the release build's member names.
 */
package com.raltevo.android.vhbuildertools.backpress

typealias OnBackCallback = androidx.activity.OnBackPressedCallback

var OnBackCallback.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

/** The release build inlined the setter, then ran the listener; the real setter above already runs it. */
val OnBackCallback.onChanged: (() -> Unit)?
    get() = null
