/* Compose runtime's Composer under another name a later renaming pass gave it (its members as in o0/p.kt). */
package com.raltevo.android.vhbuildertools.composition

typealias CompositionHandle = androidx.compose.runtime.Composer
