/*
 * Compose's Offset under the release build's shrunk name f1.d, with its packed form (`a`: x in the
 * high and y in the low 32 bits as float bits) that compiled code passes around as a Long, `d` the
 * y of a packed offset and `offsetOf` the offset a packed value holds. The library keeps its own
 * packed value and constructor internal, so the packing is done here from the public x and y.
 */
package com.raltevo.android.vhbuildertools.f1

import androidx.compose.ui.geometry.Offset

typealias d = Offset

val Offset.a: Long
    get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

fun offsetOf(packed: Long): Offset = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

fun Offset.Companion.d(packed: Long): Float = offsetOf(packed).y
