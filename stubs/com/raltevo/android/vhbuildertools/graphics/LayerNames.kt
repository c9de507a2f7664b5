/*
 * Compose UI graphics under the names the merged lambda.MultiLambda uses: GraphicsLayerScope, Path as
 * GraphicsPath, Shadow's none as TextShadow.NONE, clipping a canvas to a rect (DrawingCanvas) and the
 * android canvas behind a Compose canvas (NativeCanvasUtil). ColorValues holds a TransformOrigin, as
 * the scale animations pass it around; DEFAULT is its centre.
 */
package com.raltevo.android.vhbuildertools.graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.nativeCanvas

class ColorValues(val value: TransformOrigin) {
    companion object {
        val DEFAULT: TransformOrigin = TransformOrigin.Center
    }
}

object TextShadow {
    val NONE: Shadow = Shadow.None
}

object DrawingCanvas {
    @JvmStatic fun clipRect(canvas: Canvas, rect: Rect) = canvas.clipRect(rect)
}

object NativeCanvasUtil {
    @JvmStatic fun nativeCanvasOf(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
