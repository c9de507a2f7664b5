/* Compose UI's node applier under the name a later renaming pass gave it; `is NodeApplier` is the decompiled valid-applier check, which the public Applier type answers. */
package com.raltevo.android.vhbuildertools.runtime

typealias NodeApplier = androidx.compose.runtime.Applier<*>
