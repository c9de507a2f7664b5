/* Compose runtime's Composer under other names the release build's renaming gave it (see o0/p.kt). */
package com.raltevo.android.vhbuildertools.runtime

typealias ComposerHandle = androidx.compose.runtime.Composer
