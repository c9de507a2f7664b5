/*
 * Compose UI's Density under the package a later renaming pass put it in, with toPx in the form the compiled callers
 * use: a Dp given as its Float value, handed on to Density's own Dp.toPx.
 */
package com.raltevo.android.vhbuildertools.unit

import androidx.compose.ui.unit.Dp

typealias Density = androidx.compose.ui.unit.Density

/** Density's Dp.toPx with the Dp given as its Float value, as Dp's value class is compiled. */
fun Density.toPx(dp: Float): Float = Dp(dp).toPx()
