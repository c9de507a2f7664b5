/*
 * Compose foundation's LazyListState under the release build's shrunk name a0.o0, and r0 the
 * scroll its semantics' scroll-by action launches (an animated scroll by the delta).
 */
package com.raltevo.android.vhbuildertools.a0

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

typealias o0 = LazyListState

fun r0(state: LazyListState, delta: Float, continuation: Any?): suspend CoroutineScope.() -> Unit = { state.animateScrollBy(delta) }
