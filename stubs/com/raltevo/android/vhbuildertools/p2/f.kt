/*
 * Compose UI unit's Dp and DpOffset under the release build's shrunk names p2.e (H its value) and p2.f
 * (a its packed value; its companion's a and b read a packed offset's x and y in dp), and IntOffset's
 * (p2.i) packed value a. DpOffset's and IntOffset's packed values are Kotlin-internal in the served
 * ui-unit, reached with the compiler's visibility suppression (as p2/UnitPacking.kt does).
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.p2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset

typealias e = Dp
typealias f = DpOffset

val Dp.H: Float get() = value

val DpOffset.a: Long get() = packedValue
val IntOffset.a: Long get() = packedValue

fun DpOffset.Companion.a(packed: Long): Float = DpOffset(packed).x.value
fun DpOffset.Companion.b(packed: Long): Float = DpOffset(packed).y.value
