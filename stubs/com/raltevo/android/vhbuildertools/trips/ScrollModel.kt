/*
 * Compose foundation's ScrollState under the shrunk name the console's trip lambdas hold it by:
 * position() its current value, maxPosition its maximum as an int state read with c(); ScrollTask
 * the scroll its scroll-by semantics action launches.
 */
package com.raltevo.android.vhbuildertools.trips

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.IntState

typealias ScrollModel = ScrollState

fun ScrollState.position(): Int = value

val ScrollState.maxPosition: IntState
    get() = object : IntState {
        override val intValue: Int get() = maxValue
    }

fun IntState.c(): Int = intValue

/** The scroll the scroll-by semantics action launches: by y when [vertical], else by x. */
fun ScrollTask(vertical: Boolean, state: ScrollState, y: Float, x: Float, continuation: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { state.animateScrollBy(if (vertical) y else x) }
