/*
 * Compose foundation's size modifiers under the release build's shrunk name
 * androidx.compose.foundation.layout.d: g = fillMaxWidth, n = size (Dp as Float), c_3 = the
 * whole-size fill.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object d {
    @JvmField val c_3: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun g(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun n(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    // textfield area: textfield.ContainerContent's box padding.
    /** padding(start, top, end, bottom), Dp as Float; bit i of `defaults` asks for parameter i's default, 0.dp. */
    @JvmStatic fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            Dp(if (defaults and 1 != 0) 0f else start),
            Dp(if (defaults and 2 != 0) 0f else top),
            Dp(if (defaults and 4 != 0) 0f else end),
            Dp(if (defaults and 8 != 0) 0f else bottom),
        )

    // tag (ki/d, the logo header): h = height, Dp as Float.
    @JvmStatic fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
}
