/* TargetedFlingBehavior's fling, which compiled code calls with the scroll scope as its first argument. */
package com.raltevo.android.vhbuildertools.pager

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.TargetedFlingBehavior

/** Flings [scrollScope] at [velocity], telling [onUpdate] the distance still to go; the velocity left over. */
suspend fun TargetedFlingBehavior.fling(scrollScope: ScrollScope, velocity: Float, onUpdate: (Float) -> Unit): Float =
    with(this) { scrollScope.performFling(velocity, onUpdate) }
