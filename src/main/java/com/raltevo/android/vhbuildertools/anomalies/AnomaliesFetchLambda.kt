package com.raltevo.android.vhbuildertools.anomalies

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.coroutines.loadAnomalies
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnomaliesFetchLambda(
    private val viewModel: AnomaliesViewModel,
    private val searchQuery: String,
) {
    /**
     * Returns once the job is launched, without waiting for the load, which ends only when it
     * finishes or the view model is cleared.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The load runs in the view model's scope, not in the caller's scope
        viewModel.viewModelScope.launch { loadAnomalies(viewModel, searchQuery) }
    }
}
