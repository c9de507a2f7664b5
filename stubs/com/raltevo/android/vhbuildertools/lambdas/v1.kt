/*
 * Compose animation-core's Transition under the release build's shrunk name lambdas.v1 (held without
 * its state type), with the members its frame callback calls: e whether it is seeking, f a frame
 * (the duration scale first, then the frame time in nanoseconds), which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.lambdas

import androidx.compose.animation.core.Transition

typealias v1 = Transition<*>

fun Transition<*>.e(): Boolean = isSeeking

fun Transition<*>.f(durationScale: Float, frameTimeNanos: Long) = onFrame(frameTimeNanos, durationScale)
