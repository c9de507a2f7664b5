package com.raltevo.android.vhbuildertools.distraction

import kotlinx.coroutines.launch

// kind 0 runs the timeout handler, any other kind the force-stop handler
class TripCallbackReference(val trip: TripManager, val kind: Int) : () -> Unit {
    /**
     * each call starts a new handler in the trip scope; both handlers catch and log their own
     * exceptions.
     */
    override fun invoke() {
        when (kind) {
            0 -> trip.scope.launch(block = TimeoutLambda(trip))
            else -> trip.scope.launch(block = ForceStopLambda(trip))
        }
    }
}
