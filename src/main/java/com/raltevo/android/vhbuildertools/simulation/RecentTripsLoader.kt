/*
 * Refreshes the view model's trip list from the remote trips of the last thirty days, and can be
 * launched directly as a suspend lambda over a coroutine scope. load waits first and marks the
 * list as loading while keeping the old result. It then stores either the error result or the
 * trips wrapped as TripDetailUiState, and finally clears loadingState.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.coroutines.Delay
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.tripdetail.TripDetailUiState
import com.raltevo.android.vhbuildertools.transition.UITripsState
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

class RecentTripsLoader(
    private val viewModel: LsdkTripViewModel,
) : suspend (CoroutineScope) -> Unit {

    /** Launched as it is, in the view model's scope. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        Delay.delay(100)
        // Keep the current result while flagging the list as loading
        viewModel.tripListState.value = UITripsState(viewModel.tripListState.value.tripsResult, true)

        // The cutoff is the current epoch time minus 30 × 86,400,000 = 2,592,000,000 ms.
        val thirtyDaysAgo = Date().time - TimeUnit.DAYS.toMillis(30)
        when (val tripsResult = viewModel.sensing.getRemoteTrips(thirtyDaysAgo)) {
            is LsdkResult.Error -> {
                val exception = tripsResult.exception
                // An error that carries no exception is logged by its message instead.
                if (exception != null) {
                    Logger2.AppLogger.logException(exception)
                } else {
                    Logger2.AppLogger.logMessage(tripsResult.message)
                }
                viewModel.tripListState.value = UITripsState(tripsResult)
            }
            is LsdkResult.Success -> {
                // A null trip list becomes an empty Success, so the UI shows no trips rather than
                // an error.
                viewModel.tripListState.value = UITripsState(
                    LsdkResult.Success(
                        tripsResult.value.orEmpty().map { TripDetailUiState(it) }
                    )
                )
            }
        }
        // Runs after either branch, so loadingState is cleared on success and on error alike.
        viewModel.loadingState.value = false
    }

}
