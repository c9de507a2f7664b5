/*
 * Compose animation's two-way converter under the release build's shrunk name lambdas.a2, built from a
 * pair of conversion functions (the served implementing class is private): hands on to the public
 * TwoWayConverter factory. The functions come as the untyped merged lambdas compiled code passes.
 */
package com.raltevo.android.vhbuildertools.lambdas

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

@Suppress("UNCHECKED_CAST")
fun a2(convertToVector: Function1<*, *>, convertFromVector: Function1<*, *>): TwoWayConverter<Any?, AnimationVector> =
    TwoWayConverter(convertToVector as (Any?) -> AnimationVector, convertFromVector as (AnimationVector) -> Any?)
