/* Compose animation's FiniteAnimationSpec under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.lambdas

typealias AnimationTiming<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>

/** The spec a transition's segment picks for a Float animation. */
typealias SpecProvider = androidx.compose.animation.core.FiniteAnimationSpec<Float>
