/*
 * Compose UI graphics' ColorFilter under the release build's shrunk name g1.l, and its blend-mode
 * filter as compiled code builds it: l(color, blendMode, nativeFilter), the packed colour and the
 * blend mode's ordinal beside the platform filter already made from them (g1.m.a_3's `a`, or a
 * PorterDuffColorFilter below API 29), which the Compose filter wraps.
 */
package com.raltevo.android.vhbuildertools.g1

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter

typealias l = ColorFilter

fun l(color: Long, blendMode: Int, nativeColorFilter: android.graphics.ColorFilter): ColorFilter =
    nativeColorFilter.asComposeColorFilter()
