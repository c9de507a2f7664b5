/* Compose's changed-flags update under a name the release build's renaming gave it (see nb/ComposeUtils.kt). */
package com.raltevo.android.vhbuildertools.recompose

typealias ChangedFlags = com.raltevo.android.vhbuildertools.nb.ComposeUtils
typealias RecomposeFlags = com.raltevo.android.vhbuildertools.nb.ComposeUtils
typealias RecomposeScopeImpl = com.raltevo.android.vhbuildertools.nb.ComposeUtils
