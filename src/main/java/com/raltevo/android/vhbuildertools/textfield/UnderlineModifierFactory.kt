/*
 * Produces a Modifier that draws an underline behind the content by wrapping DrawUnderlineLambda
 * in drawBehind.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawBehind
import com.raltevo.android.vhbuildertools.modifier.Modifier
import com.raltevo.android.vhbuildertools.modifier.Modifier2
import com.raltevo.android.vhbuildertools.graphics.ColorPalette
import com.raltevo.android.vhbuildertools.lambda2.CompositionLocalsHolder
import com.raltevo.android.vhbuildertools.unit.Density
import com.raltevo.android.vhbuildertools.unit.toPx

class UnderlineModifierFactory(private val borderWidth: Float, private val color: Long) {
    // The underline is built on a fresh Modifier; the incoming modifier is not chained.
    @Composable
    operator fun invoke(modifier: Modifier2): Modifier2 {
        // borderWidth is converted to pixels with the density from the current composition, so the
        // stroke scales with screen density.
        val px = (CompositionLocalsHolder.LocalDensity.current as Density).toPx(this.borderWidth)
        // Keyed on the pixel width and the color, so the draw lambda is rebuilt only when one of
        // them changes, for example after a density change.
        return Modifier.drawBehind(
            remember(px, ColorPalette(this.color)) { DrawUnderlineLambda(px, this.color) }
        )
    }

}
