/*
 * Compose foundation's Android overscroll effect (internal to foundation, not public) under the shrunk
 * name trips.SizeChangedLambda holds it by: a plain stand-in with the members that lambda uses (the
 * container size as a packed Size, the platform EdgeEffect of each side and its reversed twin, the
 * redraw steps). Beside it, the packed IntSize/Size helpers that lambda reads through the release
 * build's short names (IntSize's packed value, its height, IntSize to Size, packed Size equality),
 * worked out from the public width and height because the library keeps its packing internal.
 */
package com.raltevo.android.vhbuildertools.trips

import android.content.Context
import android.widget.EdgeEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import com.raltevo.android.vhbuildertools.config2.n0

class OverscrollEdges(context: Context) {
    /** The measured container as a packed Size; 0 until the first measure. */
    var containerSize: Long = 0L

    val topEdge = EdgeEffect(context)
    val bottomEdge = EdgeEffect(context)
    val leftEdge = EdgeEffect(context)
    val rightEdge = EdgeEffect(context)
    val topEdgeReverse = EdgeEffect(context)
    val bottomEdgeReverse = EdgeEffect(context)
    val leftEdgeReverse = EdgeEffect(context)
    val rightEdgeReverse = EdgeEffect(context)

    /** Read where the edges are drawn: a change draws them again. */
    val redraw = mutableIntStateOf(0)

    private val edges get() = listOf(topEdge, bottomEdge, leftEdge, rightEdge, topEdgeReverse, bottomEdgeReverse, leftEdgeReverse, rightEdgeReverse)

    /** The resized edges start again from rest. */
    fun invalidateEdges() {
        edges.forEach { it.finish() }
    }

    fun updateEdges() {
        redraw.intValue++
    }
}

/** IntSize's packed value: the width in the high, the height in the low 32 bits. */
val IntSize.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

/** The height of a packed IntSize. */
fun IntSize.Companion.b(packed: Long): Int = packed.toInt()

/** A packed IntSize as a packed Size (float bits of the width high, of the height low). */
@Suppress("UnusedReceiverParameter")
fun n0.X0(packed: Long): Long {
    val width = (packed shr 32).toInt().toFloat()
    val height = packed.toInt().toFloat()
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Two packed Sizes are the same size. */
fun Size.Companion.a(first: Long, second: Long): Boolean = first == second
