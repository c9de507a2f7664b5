/*
 * Compose UI text as the merged lambda.MultiLambda's text-field drawing calls it: a text range's ends
 * (RangeUtils), painting a MultiParagraph with a brush or a colour (ParagraphGroup) and the collector
 * that gathers the selection's path (SelectionPathCollector, filled from MultiParagraph's public
 * getPathForRange).
 */
package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextDecoration

object RangeUtils {
    @JvmStatic fun isCollapsed(range: TextRange): Boolean = range.collapsed
    @JvmStatic fun min(range: TextRange): Int = range.min
    @JvmStatic fun max(range: TextRange): Int = range.max
}

object ParagraphGroup {
    @JvmStatic
    fun paintBrush(paragraph: MultiParagraph, canvas: Canvas, brush: Brush, alpha: Float, shadow: Shadow, decoration: TextDecoration, drawStyle: DrawStyle) =
        paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle)

    /** Paints in [color]; the last two are the blend mode's mask and the callers' defaults mask, both left at the defaults. */
    @JvmStatic
    fun paintColor(paragraph: MultiParagraph, canvas: Canvas, color: Color, shadow: Shadow, decoration: TextDecoration, drawStyle: DrawStyle,
                   @Suppress("UNUSED_PARAMETER") blendMode: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        paragraph.paint(canvas, color, shadow, decoration, drawStyle, BlendMode.SrcOver)
}

/** Adds the path of the text from [start] to [end] of each paragraph handed to it to [path]. */
class SelectionPathCollector(val path: Path, val start: Int, val end: Int) : (MultiParagraph) -> Unit {
    override fun invoke(paragraph: MultiParagraph) = path.addPath(paragraph.getPathForRange(start, end))
}
