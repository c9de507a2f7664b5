package com.raltevo.android.vhbuildertools.layoutui

import com.raltevo.android.vhbuildertools.TripTask.State2
import com.raltevo.android.vhbuildertools.TripTask.StateProducerScope
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.lambdas.TransitionStateHolder

/**
 * Streams snapshots read from [transitionState] into a collector bound to the producer scope and [state].
 */
class StateCollectLambda(
    val transitionState: TransitionStateHolder,
    val state: State2<*>,
) {
    /**
     * Suspends until the stream completes; reader and collector share the same transitionState, so
     * the collector sees the holder that produced each snapshot.
     */
    suspend operator fun invoke(scope: StateProducerScope) {
        ComposeHelpers.streamOf(TransitionSnapshotReader(transitionState))
            .collectInto(TransitionSnapshotCollector(scope, transitionState, state))
    }
}
