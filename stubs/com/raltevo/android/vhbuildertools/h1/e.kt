/*
 * Compose UI graphics' colour spaces under the release build's shrunk names in h1: d is ColorSpace, e
 * the ColorSpaces object, whose t is Oklab (the space the served Color vector converter animates in,
 * b.f0 kind 4).
 */
package com.raltevo.android.vhbuildertools.h1

import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

typealias d = ColorSpace
typealias e = ColorSpaces

val ColorSpaces.t: ColorSpace get() = Oklab
