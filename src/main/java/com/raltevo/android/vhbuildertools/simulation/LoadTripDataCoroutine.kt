/*
 * Fetches one remote trip by id through the detail view model's sensing component and publishes
 * either a mapped TripDetailUiState or null into selectedTrip, clearing isLoading in both
 * branches.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.tripdetail.TripDetailUiState
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.ProcessedTrip
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripDetailViewModel

suspend fun loadTripDataCoroutine(
    self: LsdkTripDetailViewModel,
    tripId: String
) {
    when (val result = self.sensing.getRemoteTrip(tripId)) {
        is LsdkResult.Error -> {
            val exception = result.exception
            // An Error may carry no exception; then only its message is logged.
            if (exception != null) {
                Logger2.AppLogger.logException(exception)
            } else {
                Logger2.AppLogger.logError(null, result.message)
            }
            self.selectedTrip.value = null
            self.isLoading.value = false
        }

        is LsdkResult.Success -> {
            // If the success value is not a ProcessedTrip this cast throws, nothing here catches
            // it, and isLoading is not cleared.
            val trip = result.value as ProcessedTrip
            val mapped = TripDetailUiState(trip)
            Logger2.AppLogger.logDebug("loadData returned, events=${mapped.events}")
            self.selectedTrip.value = mapped
            self.isLoading.value = false
        }
    }
}
