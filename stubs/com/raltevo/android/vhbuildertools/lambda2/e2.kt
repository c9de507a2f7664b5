/*
 * Stands in for Compose UI's motion-duration scale of a window's recomposer (MotionDurationScaleImpl in the served
 * ui-android), under the release build's shrunk name lambda2.e2. The served class is private to its file, so no
 * caller outside it can name it. The copies lambda2.CollectFlowCoroutine and lambda2.FlowCollectorAdapter (its kind
 * 0) collect the system's animation scale into it: `H` is the scale factor, a snapshot float state that starts at
 * the normal speed 1, and `d` sets it.
 */
package com.raltevo.android.vhbuildertools.lambda2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

class e2 {
    val H: MutableFloatState = mutableFloatStateOf(1f)
}

fun MutableFloatState.d(value: Float) {
    floatValue = value
}
