/*
 * A stateless object that calls DrawScope.w0 with Icons.c, two points at half the canvas height,
 * and drawScope.Y(56). The first point's x is drawScope.Y(0) and the second's is the canvas width.
 */
package com.raltevo.android.vhbuildertools.drawing

import com.raltevo.android.vhbuildertools.design.Icons
import com.raltevo.android.vhbuildertools.geometry.SizeUtils
import com.raltevo.android.vhbuildertools.graphics.DrawScope
import com.raltevo.android.vhbuildertools.node.ParcelReader

object RingDrawLambda : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        // Both dimensions come from the same drawScope.d() value, and canvasHeight / 2 puts both
        // points at mid-height; a height of 200 gives y = 100.
        val canvasWidth = SizeUtils.width(drawScope.d())
        val canvasHeight = SizeUtils.height(drawScope.d())
        val strokeWidth = drawScope.Y(0)
        DrawScope.w0(
            drawScope,
            Icons.c,
            ParcelReader.offset(strokeWidth, canvasHeight / 2),
            ParcelReader.offset(canvasWidth, canvasHeight / 2),
            drawScope.Y(56)
        )
    }
}
