/* Compose UI's TextAlign constructor under a second shrunk name, o2.l: hands on to text.l (1 Left ... 6 End). */
package com.raltevo.android.vhbuildertools.o2

import androidx.compose.ui.text.style.TextAlign

fun l(value: Int): TextAlign = com.raltevo.android.vhbuildertools.text.l(value)
