/* Compose runtime's Applier under another name a later renaming pass gave it (see Applier.kt). */
package com.raltevo.android.vhbuildertools.runtime

typealias NodeApplier = androidx.compose.runtime.Applier<*>
