/*
 * Coroutine block that ends the trip through TripManager with status KILLED, reason
 * "on_battery_stop", an empty list and a null last argument.
 */
package com.raltevo.android.vhbuildertools.distraction

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.TripStatus

class ForceStopLambda(val trip: TripManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            trip.onTripEnd("on_battery_stop", TripStatus.KILLED, emptyList(), null)
        } catch (ex: Exception) {
            // The exception is logged rather than rethrown, so a failing onTripEnd does not
            // propagate out of this block.
            trip.logger.error(ex)
        }
    }
}
