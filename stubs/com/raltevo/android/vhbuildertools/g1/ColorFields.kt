/*
 * Compose UI's Color (g1.s) as Java code reads its static fields (htmltext/Durations.java): the served
 * class keeps its colour constants private behind its companion, and the Kotlin typealias s makes no
 * class Java can see, so this file's class takes the JVM name s. The shrunk names follow the order
 * the served class declares its colours (a Black, b DarkGray, c Gray ... m Unspecified, as s.kt's c_3
 * and m): h Blue, j Cyan, k Magenta; n, after the colours, is the class's stability flag, read only so
 * the class is initialised first (0, as graphics/ColorPalette.kt's).
 */
@file:JvmName("s")

package com.raltevo.android.vhbuildertools.g1

import androidx.compose.ui.graphics.Color

@JvmField val h_3: Long = Color.Blue.value.toLong()
@JvmField val j: Long = Color.Cyan.value.toLong()
@JvmField val k: Long = Color.Magenta.value.toLong()
@JvmField val n: Int = 0

// login (textfield.Dimens): b DarkGray, as s.kt's companion b.
@JvmField val b: Long = Color.DarkGray.value.toLong()
