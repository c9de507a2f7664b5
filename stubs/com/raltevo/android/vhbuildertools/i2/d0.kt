/*
 * Compose UI's FontWeight under the release build's shrunk name i2.d0: the constructor takes the
 * weight, H reads it, and the companion's weights the callers use are K (extra light), L (light),
 * M (normal, the base a missing weight falls back to), N (medium), O (semi-bold), P (bold).
 */
@file:Suppress("unused")

package com.raltevo.android.vhbuildertools.i2

import androidx.compose.ui.text.font.FontWeight

typealias d0 = FontWeight

val FontWeight.H: Int get() = weight
val FontWeight.Companion.K: FontWeight get() = ExtraLight
val FontWeight.Companion.L: FontWeight get() = Light
val FontWeight.Companion.M: FontWeight get() = Normal
val FontWeight.Companion.N: FontWeight get() = Medium
val FontWeight.Companion.O: FontWeight get() = SemiBold
val FontWeight.Companion.P: FontWeight get() = Bold
