/*
 * Compose runtime's two default frame clocks (served runtime 1.7.6 keeps both objects private to the
 * library, so their classes can't be named here). The public DefaultMonotonicFrameClock picks between
 * them by the same main-looper test `lambda.DefaultValueFactory` makes, so each name hands on to it.
 */
@file:Suppress("DEPRECATION")

package com.raltevo.android.vhbuildertools.runtime

import androidx.compose.runtime.DefaultMonotonicFrameClock
import androidx.compose.runtime.MonotonicFrameClock

/** The Choreographer clock, used where a main looper exists. */
object AndroidFrameClock {
    val INSTANCE: MonotonicFrameClock get() = DefaultMonotonicFrameClock
}

/** The fixed-delay clock, used where no main looper exists (unit tests against stubbed SDK jars). */
object FallbackFrameClock {
    val INSTANCE: MonotonicFrameClock get() = DefaultMonotonicFrameClock
}
