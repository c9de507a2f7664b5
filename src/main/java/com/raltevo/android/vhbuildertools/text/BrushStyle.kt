/*
 * Pairs a brush with an opacity as a ShaderStyle, exposing the brush as styleBrush and the fixed
 * kind s.m. Equality and hash use both fields, so styles with equal brush and alpha are
 * interchangeable as map keys.
 */
package com.raltevo.android.vhbuildertools.text

import com.raltevo.android.vhbuildertools.g1.o
import com.raltevo.android.vhbuildertools.g1.p
import com.raltevo.android.vhbuildertools.g1.s
import com.raltevo.android.vhbuildertools.g1.*

/**
 * [ShaderStyle] that paints with a [brush] at [alpha] opacity.
 */
class BrushStyle(val brush: p, override val alpha: Float) : ShaderStyle {
    override val shaderKind: Long
        get() = s.m

    override val styleBrush: o
        get() = brush

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brush != other.brush) return false
        // Float compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }
}
