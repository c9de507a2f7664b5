package com.raltevo.android.vhbuildertools.coroutines

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.gn.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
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
            HomeQueryCoroutine(model, query)()
        }

        // Success is shown only when the query left no ErrorResult.
        if (model.errorState.value !is ErrorResult) {
            model.errorState.update(FeedbackStateSuccess)

            if (Geocoder.isPresent()) {
                // Not awaited: invoke returns before the tag update finishes, and the update is
                // cancelled with the view model.
                model.viewModelScope.launch {
                    try {
                        val res = model.latLonAlias.value

                        // Null skips the update.
                        if(res != null) {
                            withContext(Dispatchers.IO) {
                                TagPositionUpdateTask(res, model)()
                            }
                        }
                    } catch (e: Exception) {
                        // Failures here are reported only; they never reach the caller or change
                        // errorState.
                        ErrorReporter.report(e, AppLogger)
                    }
                }
            }
        }
    }
}
