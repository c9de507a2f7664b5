/*
 * Runs an address lookup for the query and, unless that lookup left an ErrorResult in errorState,
 * marks the feedback as successful. If a geocoder is available, it then starts a separate job in
 * the view model's scope that passes the current coordinates to updateTagPosition on the IO
 * dispatcher. errorState also tracks progress: it is set active first, then success.
 */
package com.raltevo.android.vhbuildertools.coroutines

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.state.update
import com.raltevo.android.vhbuildertools.uk.ActiveState
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeGeocodeCoroutine(
    private val model: HomeViewModel,
    private val query: String
) {

    suspend operator fun invoke() {
        model.errorState.update(ActiveState)

        coroutineScope {
            model.getAddressLatLon(query)
        }

        // The lookup reports failure through errorState, so this check decides whether the
        // follow-up runs.
        if (model.errorState.value !is ErrorResult) {
            model.errorState.update(FeedbackStateSuccess)

            if (Geocoder.isPresent()) {
                // This job is not awaited, so invoke returns before the tag position is updated,
                // and the job is bound to the view model's scope.
                model.viewModelScope.launch {
                    try {
                        val res = model.latLonLiveData.value

                        // If the live data holds no value, no update is made.
                        if(res != null) {
                            withContext(Dispatchers.IO) {
                                updateTagPosition(res, model)
                            }
                        }
                    } catch (e: Exception) {
                        // Failures here are only reported, and errorState already shows success.
                        ErrorReporter.report(e, AppLogger)
                    }
                }
            }
        }
    }
}
