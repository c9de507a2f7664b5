/* Compose runtime's Composer under a name the release build's renaming gave it (see o0/p.kt). */
package com.raltevo.android.vhbuildertools.runtime

typealias UiComposer = androidx.compose.runtime.Composer
