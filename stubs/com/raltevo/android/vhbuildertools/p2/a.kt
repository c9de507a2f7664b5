/*
 * Compose UI unit helpers under the release build's shrunk names in p2: a holds Constraints' bounds
 * (h maxHeight, i maxWidth, j minHeight, k minWidth), of a Constraints or of its packed value; k is
 * IntSize and i IntOffset, whose companions' b reads a packed size's height / a packed offset's y.
 */
package com.raltevo.android.vhbuildertools.p2

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

typealias k = IntSize
typealias i = IntOffset

object a {
    @JvmStatic fun h(constraints: Constraints): Int = constraints.maxHeight
    @JvmStatic fun i(constraints: Constraints): Int = constraints.maxWidth
    @JvmStatic fun j(constraints: Constraints): Int = constraints.minHeight
    @JvmStatic fun k(constraints: Constraints): Int = constraints.minWidth
    @JvmStatic fun h(packed: Long): Int = Constraints(packed).maxHeight
    @JvmStatic fun i(packed: Long): Int = Constraints(packed).maxWidth
    @JvmStatic fun j(packed: Long): Int = Constraints(packed).minHeight
    @JvmStatic fun k(packed: Long): Int = Constraints(packed).minWidth
}

/** The height of a packed IntSize (width in the high 32 bits, height in the low). */
fun IntSize.Companion.b(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

/** The y of a packed IntOffset (x in the high 32 bits, y in the low). */
fun IntOffset.Companion.b(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
