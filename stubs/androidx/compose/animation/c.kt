/*
 * Compose animation's fadeIn (d) and fadeOut (e) under the release build's shrunk name
 * androidx.compose.animation.c, called as compiled code calls them: bit 0 of `defaults` asks for the
 * default animation spec; the alpha argument (bit 1) is left at its default.
 */
package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold

object c {
    @JvmStatic
    fun d(animationSpec: FiniteAnimationSpec<Float>?, defaults: Int): EnterTransition =
        if (defaults and 1 != 0) fadeIn() else fadeIn(animationSpec!!)

    @JvmStatic
    fun e(animationSpec: FiniteAnimationSpec<Float>?, defaults: Int): ExitTransition =
        if (defaults and 1 != 0) fadeOut() else fadeOut(animationSpec!!)

    // home (b/f0): the default offset animation spec (a spring of medium-low stiffness that settles
    // within IntOffset's visibility threshold), private in the served EnterExitTransition.
    @JvmField
    val c_3: androidx.compose.animation.core.SpringSpec<androidx.compose.ui.unit.IntOffset> =
        androidx.compose.animation.core.spring(
            stiffness = androidx.compose.animation.core.Spring.StiffnessMediumLow,
            visibilityThreshold = androidx.compose.ui.unit.IntOffset.Companion.VisibilityThreshold
        )
}
