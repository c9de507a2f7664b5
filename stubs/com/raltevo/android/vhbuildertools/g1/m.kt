/*
 * Compose UI graphics' platform blend-mode filter factory (API 29 and up) under the release build's
 * shrunk name g1.m, its instance a_3: a(color, blendMode) builds the platform filter of a packed
 * colour and a blend mode's ordinal in Compose's BlendMode companion, as Compose's tint does.
 */
package com.raltevo.android.vhbuildertools.g1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter

object m {
    @JvmField val a_3 = m

    fun a(color: Long, blendMode: Int): android.graphics.ColorFilter =
        ColorFilter.tint(Color(color.toULong()), blendModes[blendMode]).asAndroidColorFilter()

    /** Compose's blend modes in its companion's order, which their ordinals follow. */
    private val blendModes = with(BlendMode) {
        listOf(
            Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate,
            Screen, Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion,
            Multiply, Hue, Saturation, Color, Luminosity
        )
    }
}
