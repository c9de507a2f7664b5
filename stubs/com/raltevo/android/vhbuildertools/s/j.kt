/*
 * The release build's merged lambda s.j as b.f0 builds it (kind 2, given the target colour space): the
 * colour vector converter's way back, an Oklab vector to a Color in that space. Hands on to the served
 * Color.VectorConverter's convertFromVector, which does this work; the kind picks no other branch here.
 */
package com.raltevo.android.vhbuildertools.s

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

@Suppress("UNUSED_PARAMETER")
fun j(colorSpace: ColorSpace, kind: Int): (AnimationVector4D) -> Color = Color.VectorConverter(colorSpace).convertFromVector
