/*
 * Compose animation's vector converters under the release build's shrunk name lambdas.c2: a is Float's
 * (compiled code reads it before building a converter, so the holder is initialised first).
 */
package com.raltevo.android.vhbuildertools.lambdas

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter

object c2 {
    @JvmField val a: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}
