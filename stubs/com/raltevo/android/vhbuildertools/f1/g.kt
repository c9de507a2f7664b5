/*
 * Compose's Size under the release build's shrunk name f1.g, with its packed form (`a`: the width in
 * the high and the height in the low 32 bits as float bits) that compiled code passes around as a
 * Long, `d`/`b` the width/height of a packed size and `sizeOf` the size a packed value holds. The library
 * keeps its own packed value and constructor internal, so the packing is done here from the public
 * width and height.
 */
package com.raltevo.android.vhbuildertools.f1

import androidx.compose.ui.geometry.Size

typealias g = Size

val Size.a: Long
    get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

fun Size.Companion.d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

fun Size.Companion.b(packed: Long): Float = Float.fromBits(packed.toInt())

fun sizeOf(packed: Long): Size = Size(Size.d(packed), Size.b(packed))
