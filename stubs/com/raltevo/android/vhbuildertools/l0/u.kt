/*
 * Material ripple's pieces under the release build's shrunk names l0.*. The served ripple keeps its
 * node and state layer private, so these are small stand-ins with the members compiled code uses:
 * `u` the ripple (presses added with `d`, removed with `f`, its state layer `H`), `StateLayer` the
 * hover/focus/drag layer (`d_3` its interactions, `e_3` the one shown, `b` the ripple alphas, its
 * alpha animated by `y` to a value and by `z` back to 0), `h` RippleAlpha (`a` dragged, `b` focused,
 * `c` hovered) and `v.a` the layer's default tween.
 */
package com.raltevo.android.vhbuildertools.l0

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

typealias h = RippleAlpha

val RippleAlpha.a: Float get() = draggedAlpha
val RippleAlpha.b: Float get() = focusedAlpha
val RippleAlpha.c: Float get() = hoveredAlpha

object v {
    @JvmField
    val a: AnimationSpec<Float> = TweenSpec(durationMillis = 15, easing = LinearEasing)
}

class StateLayer(@JvmField val b: State<RippleAlpha>) {
    @JvmField
    val d_3: MutableList<Interaction> = mutableListOf()
    @JvmField
    var e_3: Interaction? = null
    val alpha = Animatable(0f)
}

open class u(@JvmField val H: StateLayer) {
    val presses: MutableList<PressInteraction.Press> = mutableListOf()

    open fun d(press: PressInteraction.Press, scope: CoroutineScope) {
        presses += press
    }

    open fun f(press: PressInteraction.Press) {
        presses -= press
    }
}

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun y(layer: StateLayer, target: Float, spec: AnimationSpec<Float>, completion: Continuation<*>?): Function2<*, *, *> {
    val block: suspend CoroutineScope.() -> Unit = { layer.alpha.animateTo(target, spec) }
    return block as Function2<*, *, *>
}

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun z(layer: StateLayer, spec: AnimationSpec<Float>, completion: Continuation<*>?): Function2<*, *, *> {
    val block: suspend CoroutineScope.() -> Unit = { layer.alpha.animateTo(0f, spec) }
    return block as Function2<*, *, *>
}
