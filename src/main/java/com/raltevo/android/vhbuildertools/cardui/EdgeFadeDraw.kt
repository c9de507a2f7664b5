/*
 * Draws a text label onto a canvas, beside a width scaled by sizeFraction. invoke picks a side,
 * derives x and y from the canvas size, the packed offset and padding, packs them with
 * ParcelReader.packOffset and passes them, with brush, label and textStyle, to
 * ComposeHelpers.drawLabel.
 */
package com.raltevo.android.vhbuildertools.cardui

import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.drawing.CanvasScope
import com.raltevo.android.vhbuildertools.drawing.size
import com.raltevo.android.vhbuildertools.geometry.SizeValues
import com.raltevo.android.vhbuildertools.node.ParcelReader
import androidx.compose.ui.text.TextMeasurer
import com.raltevo.android.vhbuildertools.text.TextStyle
import com.raltevo.android.vhbuildertools.unit.IntOffsetUtils

public final class EdgeFadeDraw(public val sizeFraction: kotlin.Float, public val offset: kotlin.Long, public val padding: kotlin.Float, public val threshold: kotlin.Float, public val brush: TextMeasurer, public val label: kotlin.String, public val textStyle: TextStyle) : (CanvasScope) -> kotlin.Unit {
    public override fun invoke(scope: CanvasScope) {
        // Past the threshold the label goes left of the scaled width, otherwise right of it
        if (threshold < SizeValues.width(scope.size()) * sizeFraction) {
            // Example: width 400 and sizeFraction 0.5 give 200, which is above a threshold of 150.
            // An upper half of offset of 60 and padding 8 then give x = 132. This line reads the
            // offset property, because the local with that name is declared only below.
            val offsetVal1 = SizeValues.width(scope.size()) * sizeFraction - (`offset` shr 32).toInt() - padding
            // Both branches compute y the same way: height 90 and a y of 30 give (90 - 30) / 1.5 =
            // 40.
            val offsetVal2 = (SizeValues.height(scope.size()) - IntOffsetUtils.y(`offset`)) / 1.5f
            val offset = ParcelReader.packOffset(offsetVal1, offsetVal2)
            ComposeHelpers.drawLabel(scope, brush, label, offset, textStyle)
        } else {
            // With a threshold of 250 instead, x = 200 + 8 = 208, and the upper half of offset is
            // not used.
            val offsetVal1 = SizeValues.width(scope.size()) * sizeFraction + padding
            val offsetVal2 = (SizeValues.height(scope.size()) - IntOffsetUtils.y(`offset`)) / 1.5f
            val offset = ParcelReader.packOffset(offsetVal1, offsetVal2)
            ComposeHelpers.drawLabel(scope, brush, label, offset, textStyle)
        }
    }
}
