/*
 * Compose UI graphics' TransformOrigin under the release build's shrunk name g1.q0: the companion
 * read as c (compiled code touches it before working on the packed value), c(packed) its toString.
 */
@file:Suppress("unused")

package com.raltevo.android.vhbuildertools.g1

import androidx.compose.ui.graphics.TransformOrigin

typealias q0 = TransformOrigin

val TransformOrigin.Companion.c: TransformOrigin.Companion get() = this

/** The packed origin (pivot fractions x, y as float bits) as TransformOrigin prints itself. */
fun TransformOrigin.Companion.c(packed: Long): String =
    TransformOrigin(
        java.lang.Float.intBitsToFloat((packed shr 32).toInt()),
        java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
    ).toString()

// home (b/f0): the packed origin and the pivot fractions of a packed origin.
/** The packed origin: pivot fraction x's float bits high, y's low. */
val TransformOrigin.a_3: Long
    get() = (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xFFFFFFFFL)

fun TransformOrigin.Companion.a(packed: Long): Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
fun TransformOrigin.Companion.b(packed: Long): Float = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
