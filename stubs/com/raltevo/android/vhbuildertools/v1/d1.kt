/* Compose's Offset.isSpecified for a packed offset (f1.d's `a`) under the release build's shrunk name v1.d1.h1. */
package com.raltevo.android.vhbuildertools.v1

import androidx.compose.ui.geometry.isSpecified

object d1 {
    @JvmStatic
    fun h1(packed: Long): Boolean = com.raltevo.android.vhbuildertools.f1.offsetOf(packed).isSpecified
}
