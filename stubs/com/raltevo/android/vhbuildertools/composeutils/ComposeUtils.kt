/* Compose helpers under a name the release build's renaming gave them (see nb/ComposeUtils.kt). */
package com.raltevo.android.vhbuildertools.composeutils

typealias ComposeUtils = com.raltevo.android.vhbuildertools.nb.ComposeUtils
