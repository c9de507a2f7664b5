/*
 * Produces the FadeTransitionData for a FadeTarget. The target argument is not read, so every call
 * yields the same configuration.
 */
package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.colors.ColorValues
import com.raltevo.android.vhbuildertools.specs.AnimationSpecs

/**
 * Builds the default enter/exit pair: an enter spec combined with a 0.92 scale effect, and an exit spec.
 */
object EnterSpecFactory : (FadeTarget) -> FadeTransitionData {
    override fun invoke(target: FadeTarget): FadeTransitionData {
        val enter = androidx.compose.animation.c.d(AnimationSpecs.tween(220, 90, null, 4), 2)
        // The scale effect gets its own tween with the same 220 and 90 arguments as the enter
        // spec, so both run on matching timing.
        val scaleTiming = AnimationSpecs.tween(220, 90, null, 4)
        val scale = ScaleSpec(0.92f, ColorValues.defaultOrigin, scaleTiming)
        val effects = TransitionEffects(null, null, null, scale, false, null, 55)
        val combinedEnter = enter.plus(TransitionSpec(effects))
        val exit = androidx.compose.animation.c.e(AnimationSpecs.tween(90, 0, null, 6), 2)
        return FadeTransitionData(combinedEnter, exit, 0.0f, 12)
    }
}
