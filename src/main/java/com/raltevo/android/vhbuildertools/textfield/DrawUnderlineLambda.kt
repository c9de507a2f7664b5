/*
 * Draws a horizontal line across the full width, near the bottom of the draw area, with the stroke
 * width and color it was built with.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.raltevo.android.vhbuildertools.drawscope.drawLine
import com.raltevo.android.vhbuildertools.geometry.ParcelReader

class DrawUnderlineLambda(private val strokeWidth: Float, private val color: Long) :
    Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val sizeWidth = drawScope.size.width
        // Half the stroke above the bottom edge: height 40 with stroke 2 gives y = 39.
        val yPosition = drawScope.size.height - (this.strokeWidth / 2)
        drawScope.drawLine(
            strokeWidth = this.strokeWidth,
            end = ParcelReader.offset(sizeWidth, yPosition),
            start = ParcelReader.offset(0.0f, yPosition),
            color = this.color
        )
    }
}
