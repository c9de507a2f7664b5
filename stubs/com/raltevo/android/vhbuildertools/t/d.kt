/*
 * Compose animation under the release build's shrunk names: t.d the Animatable of an Offset (`e` its
 * value, `f` its snapTo as compiled code calls it), t.z1 tween (duration, easing, default-mask) and
 * t.b0.d LinearEasing.
 */
package com.raltevo.android.vhbuildertools.t

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation

typealias d = Animatable<Offset, AnimationVector2D>

fun d.e(): Any = value

@Suppress("UNCHECKED_CAST")
fun d.f(target: Offset, continuation: Continuation<*>): Any? {
    val snap: suspend (Offset) -> Unit = { snapTo(it) }
    return (snap as (Offset, Continuation<*>) -> Any?)(target, continuation)
}

/** tween with the default delay ([defaults] is the compiled call's default-argument mask). */
@Suppress("UNUSED_PARAMETER")
fun z1(durationMillis: Int, easing: Easing, defaults: Int): TweenSpec<Float> = tween(durationMillis, easing = easing)

object b0 {
    @JvmField
    val d: Easing = LinearEasing
}
