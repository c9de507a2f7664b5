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
}
