/* Compose's changed-flags update under a name the release build's renaming gave it (see nb/ComposeUtils.kt). */
package com.raltevo.android.vhbuildertools.changes

typealias ChangedFlags = com.raltevo.android.vhbuildertools.nb.ComposeUtils
