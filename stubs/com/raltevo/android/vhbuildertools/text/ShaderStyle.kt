/*
 * Compose UI text's internal foreground style (a colour or a brush with an alpha) under the name a
 * later renaming pass gave it; no served package exposes it, so this is the interface its
 * implementations (text.BrushStyle) need, with the members they override.
 */
package com.raltevo.android.vhbuildertools.text

import androidx.compose.ui.graphics.Brush

interface ShaderStyle {
    /** The packed colour, Unspecified for a brush. */
    val shaderKind: Long
    val styleBrush: Brush?
    val alpha: Float
}
