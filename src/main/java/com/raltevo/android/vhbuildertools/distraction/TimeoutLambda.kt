/*
 * Coroutine block that ends the trip with status ENDED and reason "timeout", logging any exception
 * from onTripEnd instead of rethrowing it.
 */
package com.raltevo.android.vhbuildertools.distraction

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.TripStatus

class TimeoutLambda(val trip: TripManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            trip.onTripEnd("timeout", TripStatus.ENDED, emptyList(), null)
        } catch (ex: Exception) {
            trip.logger.error(ex)
        }
    }
}
