/*
 * The release build's shrunk suspend lambda h0.g0: animates an Offset Animatable (t.d) to a packed
 * target offset (f1.d's `a`), as a block for e6.f.J0's launch.
 */
package com.raltevo.android.vhbuildertools.h0

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun g0(animatable: com.raltevo.android.vhbuildertools.t.d, target: Long, completion: Continuation<*>?): Function2<*, *, *> {
    val block: suspend CoroutineScope.() -> Unit =
        { animatable.animateTo(com.raltevo.android.vhbuildertools.f1.offsetOf(target), spring(visibilityThreshold = Offset.VisibilityThreshold)) }
    return block as Function2<*, *, *>
}
