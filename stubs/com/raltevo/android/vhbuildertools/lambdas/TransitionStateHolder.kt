/* Compose animation-core's Transition of an enter/exit state, under the name layoutui.StateCollectLambda gives it. */
package com.raltevo.android.vhbuildertools.lambdas

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

typealias TransitionStateHolder = Transition<EnterExitState>
