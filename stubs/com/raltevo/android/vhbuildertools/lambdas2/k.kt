/* Compose foundation's Arrangement under the release build's shrunk name lambdas2.k: c is its Top. */
package com.raltevo.android.vhbuildertools.lambdas2

import androidx.compose.foundation.layout.Arrangement

object k {
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
}
