/* Compose foundation's WindowInsets companion under the release build's shrunk name lambdas2.u1.a. */
package com.raltevo.android.vhbuildertools.lambdas2

object u1 {
    @JvmField val a = androidx.compose.foundation.layout.WindowInsets.Companion
}
