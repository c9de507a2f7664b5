/* Compose UI's LocalContext under the release build's shrunk name lambda2.x0.b. */
package com.raltevo.android.vhbuildertools.lambda2

object x0 {
    @JvmField val b = androidx.compose.ui.platform.LocalContext
}
