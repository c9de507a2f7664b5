/*
 * Clears the rescue status, then, if a phone number is given, fetches the bodyguard for it through
 * runWithDefaultHandler with _locationFlow.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import kotlinx.coroutines.launch

fun RescueViewModel.clearRescueStatus(phoneNumber: String?) {
    viewModelScope.launch {
        // The reset comes first, so a null number still clears the status.
        rescueStatus.value = null
        phoneNumber?.let {
            runWithDefaultHandler(_locationFlow) {
                fetchBodyguard(this@clearRescueStatus, it)
            }
        }
    }
}
