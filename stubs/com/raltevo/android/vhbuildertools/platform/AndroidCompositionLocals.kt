/* Compose UI's Android composition locals under the class name a later renaming pass gave them. */
package com.raltevo.android.vhbuildertools.platform

object AndroidCompositionLocals {
    @JvmField val LocalContext = androidx.compose.ui.platform.LocalContext
}
