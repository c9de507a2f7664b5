package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The six launches run independently, and only the last launcher Job is returned.
 */
fun HomeLaunchLambda2(input: CoroutineScope, model: HomeViewModel, dgTag: String): Job {
    input.launch {
        HomeTagPairingCoroutine(model, dgTag)
    }
    input.launch {
        HomeActionLambda(model, dgTag)
    }
    input.launch {
        HomeLaunchLambda(model, dgTag)
    }
    input.launch {
        HomeRefreshLambda(model)
    }
    // Runs in viewModelScope, so cancelling input does not stop this work.
    input.launch { model.viewModelScope.launch {
        CheckWhitelistStatus(model)
    } }
    return input.launch { model.viewModelScope.launch {
        SendPermissionFeedback(model)
    } }
}
