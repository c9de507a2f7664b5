/*
 * Compose animation's tween and Transition.Segment.isTransitioningTo under the names a later renaming
 * pass gave them, called as compiled code calls them: bit i of `defaults` asks for the default of
 * parameter i (300 ms, no delay, FastOutSlowInEasing).
 */
package com.raltevo.android.vhbuildertools.animation

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec

object AnimationSpecs {
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, defaults: Int): TweenSpec<Float> =
        androidx.compose.animation.core.tween(
            if (defaults and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
            if (defaults and 2 != 0) 0 else delayMillis,
            if (defaults and 4 != 0) FastOutSlowInEasing else easing ?: FastOutSlowInEasing
        )
}

/** Whether the segment runs from [initial] to [target]. */
fun <S> Transition.Segment<S>.matches(initial: S, target: S): Boolean = initial isTransitioningTo target
