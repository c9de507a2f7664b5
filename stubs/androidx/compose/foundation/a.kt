/*
 * Compose foundation's Image, Canvas, border, background, clickable and scroll helpers under the
 * release build's shrunk name androidx.compose.foundation.a, called as compiled code calls them:
 * colours as packed Long, Dp as Float, and bit i of `defaults` asking for the default of parameter i.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

object a {
    private fun default(defaults: Int, index: Int) = defaults and (1 shl index) != 0

    private fun compose(composer: Composer, body: @Composable () -> Unit) =
        (body as (Composer, Int) -> Unit)(composer, 0)

    /** BorderStroke(width.dp, color). */
    @JvmStatic fun a(width: Int, color: Long): BorderStroke = BorderStroke(Dp(width.toFloat()), Color(color.toULong()))
    @JvmStatic fun a(width: Float, color: Long): BorderStroke = BorderStroke(Dp(width), Color(color.toULong()))

    /** Canvas: [onDraw] runs on the DrawScope. */
    @JvmStatic
    fun b(modifier: Modifier, onDraw: Any, composer: Composer, changed: Int) =
        compose(composer) { Canvas(modifier, onDraw as DrawScope.() -> Unit) }

    /** Image with every parameter. */
    @JvmStatic
    fun c(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) = compose(composer) {
        Image(
            painter, contentDescription,
            if (default(defaults, 2)) Modifier else modifier ?: Modifier,
            if (default(defaults, 3)) Alignment.Center else alignment ?: Alignment.Center,
            if (default(defaults, 4)) ContentScale.Fit else contentScale ?: ContentScale.Fit,
            if (default(defaults, 5)) 1f else alpha,
            if (default(defaults, 6)) null else colorFilter
        )
    }

    /** Image with the default alignment, scale and alpha. */
    @JvmStatic
    fun d(painter: Painter, contentDescription: String?, modifier: Modifier?, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int) =
        c(painter, contentDescription, modifier, null, null, 1f, colorFilter, composer, changed, defaults or 0x38)

    /** background(color, shape). */
    @JvmStatic fun e(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** background(color) over the whole bounds. */
    @JvmStatic fun f(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()), RectangleShape)

    /** clickable with an interaction source and indication; bit 2 enabled, bit 3 label, bit 4 role. */
    @JvmStatic
    fun j(modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean, label: String?, onClick: Any, defaults: Int): Modifier =
        modifier.clickable(
            interactionSource, indication,
            if (default(defaults, 2)) true else enabled,
            if (default(defaults, 3)) null else label,
            null, onClick as () -> Unit
        )

    /** clickable; bit 0 enabled, bit 1 label, bit 2 role. */
    @JvmStatic
    fun k(modifier: Modifier, enabled: Boolean, onClick: Any, defaults: Int): Modifier =
        modifier.clickable(if (default(defaults, 0)) true else enabled, onClick = onClick as () -> Unit)

    /** rememberScrollState(0). */
    @JvmStatic
    fun l(composer: Composer): ScrollState {
        lateinit var state: ScrollState
        compose(composer) { state = rememberScrollState() }
        return state
    }

    /** verticalScroll(state). */
    @JvmStatic fun n(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
