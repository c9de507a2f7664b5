/*
 * kotlinx.coroutines' state flow helpers under the release build's shrunk names: k1.i(value) is
 * MutableStateFlow(value), and k(value) sets a MutableStateFlow's value. The shrinker put
 * accompanist-flowlayout's FlowRow (g) and its private Flow (f, given the orientation) in the same
 * class: called as compiled code calls them, with the composer, the changed flags and bit i of
 * `defaults` asking for the default of parameter i (the last line's alignment defaults to the main
 * axis alignment).
 */
package com.raltevo.android.vhbuildertools.ac

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.flowlayout.FlowColumn
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.raltevo.android.vhbuildertools.flowlayout.LayoutOrientation
import kotlinx.coroutines.flow.MutableStateFlow

object k1 {
    @JvmStatic
    fun <T> i(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    fun g(
        modifier: Modifier?, mainAxisSize: SizeMode?, mainAxisAlignment: MainAxisAlignment?, mainAxisSpacing: Float,
        crossAxisAlignment: FlowCrossAxisAlignment?, crossAxisSpacing: Float, lastLineMainAxisAlignment: MainAxisAlignment?,
        content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int
    ) = flow(true, modifier, mainAxisSize, mainAxisAlignment, mainAxisSpacing, crossAxisAlignment, crossAxisSpacing,
        lastLineMainAxisAlignment, content, composer, defaults)

    /** accompanist's private Flow, which FlowRow and FlowColumn hand on to with their orientation. */
    @JvmStatic
    fun f(
        modifier: Modifier?, orientation: LayoutOrientation, mainAxisSize: SizeMode?, mainAxisAlignment: MainAxisAlignment?,
        mainAxisSpacing: Float, crossAxisAlignment: FlowCrossAxisAlignment?, crossAxisSpacing: Float,
        lastLineMainAxisAlignment: MainAxisAlignment?, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int
    ) = flow(orientation == LayoutOrientation.Horizontal, modifier, mainAxisSize, mainAxisAlignment, mainAxisSpacing,
        crossAxisAlignment, crossAxisSpacing, lastLineMainAxisAlignment, content, composer, 0)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun flow(
        row: Boolean, modifier: Modifier?, mainAxisSize: SizeMode?, mainAxisAlignment: MainAxisAlignment?, mainAxisSpacing: Float,
        crossAxisAlignment: FlowCrossAxisAlignment?, crossAxisSpacing: Float, lastLineMainAxisAlignment: MainAxisAlignment?,
        content: Function2<Composer, Int, Unit>, composer: Composer, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val alignment = if (default(2)) MainAxisAlignment.Start else mainAxisAlignment!!
        val body: @Composable () -> Unit = {
            val children = content as @Composable () -> Unit
            val m = if (default(0)) Modifier else modifier ?: Modifier
            val size = if (default(1)) SizeMode.Wrap else mainAxisSize!!
            val spacing = Dp(if (default(3)) 0f else mainAxisSpacing)
            val cross = if (default(4)) FlowCrossAxisAlignment.Start else crossAxisAlignment!!
            val crossSpacing = Dp(if (default(5)) 0f else crossAxisSpacing)
            val lastLine = if (default(6)) alignment else lastLineMainAxisAlignment!!
            if (row) FlowRow(m, size, alignment, spacing, cross, crossSpacing, lastLine, children)
            else FlowColumn(m, size, alignment, spacing, cross, crossSpacing, lastLine, children)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    // uilib (layoutui.SizeLookupLambda): spring; bit 0 of defaults gives the default damping ratio, bit 2 no visibility threshold.
    @JvmStatic
    fun <T> Y(dampingRatio: Float, visibilityThreshold: T?, defaults: Int): androidx.compose.animation.core.SpringSpec<T> =
        androidx.compose.animation.core.spring(
            if (defaults and 1 != 0) androidx.compose.animation.core.Spring.DampingRatioNoBouncy else dampingRatio,
            androidx.compose.animation.core.Spring.StiffnessMedium,
            if (defaults and 4 != 0) null else visibilityThreshold
        )

    // login (textfield.Dimens): tween; bit 1 of defaults gives the default delay, bit 2 the default easing.
    @JvmStatic
    fun <T> Z(durationMillis: Int, delayMillis: Int, easing: androidx.compose.animation.core.Easing?, defaults: Int): androidx.compose.animation.core.TweenSpec<T> =
        androidx.compose.animation.core.tween(
            durationMillis,
            if (defaults and 2 != 0) 0 else delayMillis,
            if (defaults and 4 != 0) androidx.compose.animation.core.FastOutSlowInEasing else easing!!
        )
}

fun <T> MutableStateFlow<T>.k(value: T) {
    this.value = value
}
