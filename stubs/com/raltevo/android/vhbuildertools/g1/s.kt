/*
 * Compose UI graphics under the release build's shrunk names in g1: s is Color (a_3 its packed
 * value; its companion's colours b DarkGray, c Gray, f White (the
 * tag name dialog's surface, which its readable copy screens2/PairingDialogContent draws Color.White), m Unspecified, and the colour
 * functions red g, green f, blue d, alpha c, copy-with-alpha b, convert a, as compiled code calls
 * them on packed Longs), o Brush, p ShaderBrush.
 */
@file:Suppress("unused")

package com.raltevo.android.vhbuildertools.g1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.colorspace.ColorSpace

typealias s = Color
typealias o = Brush
typealias p = ShaderBrush

private fun Color.packed(): Long = value.toLong()

val Color.a_3: Long get() = packed()

val Color.Companion.b: Long get() = DarkGray.packed()
val Color.Companion.c_3: Long get() = Gray.packed()
val Color.Companion.f: Long get() = White.packed()
val Color.Companion.m: Long get() = Unspecified.packed()

fun Color.Companion.a(color: Long, colorSpace: ColorSpace): Long = Color(color.toULong()).convert(colorSpace).packed()
fun Color.Companion.b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).packed()
fun Color.Companion.c(color: Long): Float = Color(color.toULong()).alpha
fun Color.Companion.d(color: Long): Float = Color(color.toULong()).blue
fun Color.Companion.f(color: Long): Float = Color(color.toULong()).green
fun Color.Companion.g(color: Long): Float = Color(color.toULong()).red
