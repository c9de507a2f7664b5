/* Compose helpers under a name the release build's renaming gave them (see nb/ComposeUtils.kt). */
package com.raltevo.android.vhbuildertools.config2

typealias ComposeHelpers = com.raltevo.android.vhbuildertools.nb.ComposeUtils
