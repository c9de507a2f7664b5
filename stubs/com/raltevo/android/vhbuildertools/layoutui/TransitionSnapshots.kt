/*
 * The two lambdas of Compose animation's AnimatedVisibility that layoutui.StateCollectLambda hands
 * snapshotFlow and collect: the served library keeps them private to AnimatedVisibility.kt, so these
 * are plain stand-ins doing the same work. The reader tells whether the exit has finished (current and
 * target state both PostExit); the collector sets the produced flag to the dispose block's answer for
 * the transition's states once the exit has finished, and to false otherwise. collectInto is the
 * Flow's collect, under the name the copy calls.
 */
package com.raltevo.android.vhbuildertools.layoutui

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Reads whether [transition]'s exit has finished. */
class TransitionSnapshotReader(val transition: Transition<EnterExitState>) : () -> Boolean {
    override fun invoke(): Boolean =
        transition.currentState == EnterExitState.PostExit && transition.targetState == EnterExitState.PostExit
}

/** Writes into [scope] whether the content may be disposed, asking [shouldDisposeBlock] once the exit has finished. */
class TransitionSnapshotCollector(
    val scope: ProduceStateScope<Boolean>,
    val transition: Transition<EnterExitState>,
    val shouldDisposeBlock: State<*>,
) : FlowCollector<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Boolean) {
        scope.value = if (value) {
            (shouldDisposeBlock.value as (EnterExitState, EnterExitState) -> Boolean)
                .invoke(transition.currentState, transition.targetState)
        } else {
            false
        }
    }
}

suspend fun <T> Flow<T>.collectInto(collector: FlowCollector<T>) = collect(collector)
