/*
 * Fetches one anomaly by id through the view model's repository, then either publishes it to
 * selectedAnomalyState or flags a loading error carrying the request id. The fetch runs inside
 * runWithDefaultHandler, which is bound to anomaliesState.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.AnomaliesViewModel

suspend fun loadAnomalies(model: AnomaliesViewModel, anomalyId: String?) {
    // The error flag is reset before the null check, so a null id still clears an earlier error
    // without fetching anything.
    model.loadingErrorState.value = false to null
    anomalyId?.let {
        runWithDefaultHandler(model.anomaliesState) {
            val result = model.repository.getAnomaly(it)
            if (result is LsdkResult.Success) {
                model.selectedAnomalyState.value = result.value
            }
            if (result is LsdkResult.Error) {
                model.loadingErrorState.value = true to result.getStructuredHttpException()?.requestId
                AppLogger.error(result.message)
            }
            result
        }
    }
}
