/*
 * Compose animation's enter-transition data (Scale and TransitionData, which the served library keeps
 * internal) under the names layoutui.EnterSpecFactory uses: small stand-ins holding what the caller
 * sets, and TransitionSpec(effects), the enter transition built from them through the public scaleIn.
 * The one caller sets only the scale; the fade, slide and size-change slots it leaves null.
 */
package com.raltevo.android.vhbuildertools.layoutui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.scaleIn
import androidx.compose.ui.graphics.TransformOrigin

/** A scale effect: the initial scale, the packed transform origin and its timing. */
class ScaleSpec(val scale: Float, val transformOrigin: Long, val animationSpec: FiniteAnimationSpec<Float>)

/** The effects of an enter transition; bit i of `defaults` leaves slot i at its default (null, false, empty). */
class TransitionEffects(
    val fade: Any?, val slide: Any?, val changeSize: Any?, val scale: ScaleSpec?, val hold: Boolean,
    val effects: Map<*, *>?, val defaults: Int
)

/** The enter transition of [effects]: its scale through scaleIn, or none. */
fun TransitionSpec(effects: TransitionEffects): EnterTransition =
    effects.scale?.let {
        scaleIn(
            it.animationSpec, it.scale,
            TransformOrigin(
                java.lang.Float.intBitsToFloat((it.transformOrigin shr 32).toInt()),
                java.lang.Float.intBitsToFloat((it.transformOrigin and 0xFFFFFFFFL).toInt())
            )
        )
    } ?: EnterTransition.None
