/* Compose runtime's Applier and SkippableUpdater under names the release build's renaming gave them; `is Applier` is the decompiled valid-applier check. */
package com.raltevo.android.vhbuildertools.runtime

typealias Applier = androidx.compose.runtime.Applier<*>
typealias SkippableUpdater = androidx.compose.runtime.SkippableUpdater<Any>
