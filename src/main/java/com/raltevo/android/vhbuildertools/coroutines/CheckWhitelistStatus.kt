/*
 * Fetches the anomaly items and, on success only, publishes them and updates the custom-whitelist
 * flag; an error result leaves both states untouched.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.launch

fun HomeViewModel.checkWhitelistStatus() {
    viewModelScope.launch {
        val result = inviteRepository.getAnomalies()
        if (result is LsdkResult.Success) {
            itemsState.value = result.value
            // Set true only when no item has lifecycle type WHITELIST_CUSTOM, so an empty list
            // also gives true.
            appConfig.isBrandCustomWhitelisted.value =
                !result.value.any { it.lifecycleType == "WHITELIST_CUSTOM" }
        }
    }
}
