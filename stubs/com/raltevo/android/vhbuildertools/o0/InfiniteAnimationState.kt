/*
 * Compose animation-core's AnimationSpec and TargetBasedAnimation (served) under the names lambdas.ActionRunnable
 * uses, and a stand-in for InfiniteTransition's TransitionAnimationState, whose values, animation and flags the copy
 * sets directly: the served one keeps their setters private, so the stand-in holds them as plain fields.
 */
package com.raltevo.android.vhbuildertools.o0

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Any?>
typealias TargetAnimation = androidx.compose.animation.core.TargetBasedAnimation<Any?, AnimationVector>

/** The transition that owns the animation states; [refreshNeeded] tells it to refresh them. */
class AnimationTransition {
    val refreshNeeded = RefreshFlag()
}

/** Whether the transition's animation states need refreshing. */
class RefreshFlag {
    var needed: Boolean = false
    fun setValue(value: Boolean) { needed = value }
}

/** One animation of an infinite transition, from [initialValue] to [targetValue] as [animation]. */
class AnimationState(
    var initialValue: Any?,
    var targetValue: Any?,
    val converter: TwoWayConverter<Any?, AnimationVector>,
    var animation: TargetAnimation,
    val transition: AnimationTransition,
) {
    var finished: Boolean = false
    var startOnNextFrame: Boolean = false
}
