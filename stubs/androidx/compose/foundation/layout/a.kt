/*
 * Compose foundation's padding modifiers and Spacer under the release build's shrunk name
 * androidx.compose.foundation.layout.a, called as compiled code calls them: Dp as Float, and bit i
 * of `defaults` asking for the default (0) of dimension i.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object a {
    private fun dp(value: Float, defaults: Int, index: Int) = if (defaults and (1 shl index) != 0) Dp(0f) else Dp(value)

    @JvmStatic fun j(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
    @JvmStatic fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun k(modifier: Modifier, all: Int): Modifier = k(modifier, all.toFloat())
    @JvmStatic fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 0), dp(vertical, defaults, 1))

    @JvmStatic
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 0), dp(top, defaults, 1), dp(end, defaults, 2), dp(bottom, defaults, 3))

    /** Spacer: an empty layout taking the size [modifier] gives it. */
    @JvmStatic
    fun b(modifier: Modifier, composer: Composer) {
        val body: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
