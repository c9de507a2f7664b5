/*
 * Stores each newly reported packed container size on the shared OverscrollEdges. Only when the
 * comparison with the previously stored size reports a change does it resize all eight edge
 * effects, and then it invalidates and updates them in that order.
 */
package com.raltevo.android.vhbuildertools.trips

import com.raltevo.android.vhbuildertools.f1.g
import com.raltevo.android.vhbuildertools.p2.k
import com.raltevo.android.vhbuildertools.config2.n0
import kotlin.jvm.internal.Lambda

/** Resizes the edge effects of [effect] whenever the measured container size changes. */
class SizeChangedLambda(@JvmField val effect: OverscrollEdges) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(size: Any?): Any {
        val packedValue = (size as k).a
        val newSize = n0.X0(packedValue)
        val overscroll = effect
        // The comparison reads containerSize before the next line overwrites it with the new size.
        val sizeChanged = !g.a(newSize, overscroll.containerSize)
        overscroll.containerSize = n0.X0(packedValue)
        if (sizeChanged) {
            // The upper 32 bits of the packed size hold the width.
            val width = (packedValue shr 32).toInt()
            val height = k.b(packedValue)
            overscroll.topEdge.setSize(width, height)
            overscroll.bottomEdge.setSize(width, k.b(packedValue))
            // Top and bottom edges take width then height, while left and right edges swap the
            // two. For example, width 1080 and height 1920 give top 1080 by 1920 and left 1920 by
            // 1080, and the reverse edges repeat the same pairs.
            overscroll.leftEdge.setSize(k.b(packedValue), width)
            overscroll.rightEdge.setSize(k.b(packedValue), width)
            overscroll.topEdgeReverse.setSize(width, k.b(packedValue))
            overscroll.bottomEdgeReverse.setSize(width, k.b(packedValue))
            overscroll.leftEdgeReverse.setSize(k.b(packedValue), width)
            overscroll.rightEdgeReverse.setSize(k.b(packedValue), width)
        }
        if (sizeChanged) {
            overscroll.invalidateEdges()
            overscroll.updateEdges()
        }
        return Unit
    }
}
