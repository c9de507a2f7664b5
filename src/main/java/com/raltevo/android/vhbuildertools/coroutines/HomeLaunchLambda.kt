/*
 * Starts loading tag statistics in a new viewModelScope coroutine and returns without waiting for
 * it.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.homeLaunchLambda(email: String) {
    viewModelScope.launch {
        getTagStats(email)
    }
}
