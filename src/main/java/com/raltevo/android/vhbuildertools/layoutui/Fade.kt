package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.lambdas.AnimationTiming

/**
 * Fade effect of a transition.
 *
 * @param alpha Alpha value of the fade
 * @param animationSpec Animation spec driving the fade
 */
public data class Fade(
    val alpha: Float,
    val animationSpec: AnimationTiming<Float>
)
