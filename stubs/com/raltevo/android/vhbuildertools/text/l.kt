/* Compose UI's TextAlign value class under the release build's shrunk constructor text.l (1 Left ... 6 End). */
package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.text.style.TextAlign

fun l(value: Int): TextAlign = TextAlign.values()[value - 1]
