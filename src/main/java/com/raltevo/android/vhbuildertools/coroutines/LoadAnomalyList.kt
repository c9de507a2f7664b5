/*
 * Loads the anomalies for one phone number and turns them into text rows for addressState; on
 * error it clears the rows and reports the failure through errorState, postRequestError and the
 * logger.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import com.raltevo.android.vhbuildertools.items.TextItem
import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.logging.AppLogger
import kotlinx.coroutines.launch

fun HomeViewModel.loadAnomalyList(phoneNumber: String) {
    viewModelScope.launch {
        when (val result = inviteRepository.getAnomaly(phoneNumber)) {
            is LsdkResult.Success<List<AnomalyTop3Model>> -> {
                // Each anomaly becomes one row titled with its phone number and date joined by " -
                // ", with its message as content; an empty result yields an empty list, not null.
                val addressList =
                    result.value.map { anomaly ->
                        TextItem(
                            title = "${anomaly.phoneNumber} - ${anomaly.date}",
                            content = anomaly.message,
                        )
                    }
                addressState.value = addressList
            }

            is LsdkResult.Error -> {
                // Null here, unlike the empty list on success, marks that loading failed.
                addressState.value = null
                errorState.value = ErrorResult(result.exception)
                postRequestError(result)
                AppLogger.log(result.message)
            }
        }
    }
}
