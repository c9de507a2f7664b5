/*
 * Stand in for Compose UI text's foreground style of a plain colour (ColorStyle, shrunk to `text.c`) and its
 * style of no colour (TextForegroundStyle's Unspecified, `text.o.a`). The served ones are private and internal,
 * so, like the project's copy text.BrushStyle, they implement the stand-in ShaderStyle. Read by the copy
 * lambda2.CompositionLocalDefaults (its kind 15, the default colour's style).
 */
package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Paints with the packed colour [value]; its alpha is the colour's own. */
data class c(val value: Long) : ShaderStyle {
    override val shaderKind: Long
        get() = value

    override val styleBrush: Brush?
        get() = null

    override val alpha: Float
        get() = Color(value.toULong()).alpha
}

object o {
    /** No colour: the unspecified colour, no brush, and an alpha that is no number. */
    val a: ShaderStyle = object : ShaderStyle {
        override val shaderKind: Long = Color.Unspecified.value.toLong()
        override val styleBrush: Brush? = null
        override val alpha: Float = Float.NaN
    }
}
