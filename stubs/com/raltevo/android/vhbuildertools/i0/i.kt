/* Compose Material's ButtonColors (the chip rows' outlined button colours) under the release build's shrunk name i0.i. */
package com.raltevo.android.vhbuildertools.i0

typealias i = androidx.compose.material.ButtonColors
