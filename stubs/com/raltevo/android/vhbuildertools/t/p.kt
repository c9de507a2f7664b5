/*
 * Compose animation's animation vectors under the release build's shrunk names in t: o AnimationVector1D
 * (a its value), p AnimationVector2D (a, b its two components), r AnimationVector4D.
 */
package com.raltevo.android.vhbuildertools.t

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D

typealias o = AnimationVector1D
typealias p = AnimationVector2D
typealias r = AnimationVector4D

val AnimationVector1D.a: Float get() = value
val AnimationVector2D.a: Float get() = v1
val AnimationVector2D.b: Float get() = v2
