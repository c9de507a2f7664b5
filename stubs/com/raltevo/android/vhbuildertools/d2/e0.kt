/*
 * Compose UI text's SpanStyle file (its static members) under the release build's shrunk holder name d2.e0:
 * `d_3` is the default text colour, black, which the served class keeps private; packed as compiled code reads
 * colours.
 */
package com.raltevo.android.vhbuildertools.d2

import androidx.compose.ui.graphics.Color

object e0 {
    val d_3: Long = Color.Black.value.toLong()
}
