/*
 * Starts six coroutines in the given scope for the view model's pairing, action, launch, refresh,
 * whitelist and permission-feedback work, with no order between them.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun HomeLaunchLambda2(input: CoroutineScope, model: HomeViewModel, dgTag: String): Job {
    input.launch {
        HomeTagPairingCoroutine(model, dgTag).run()
    }
    input.launch {
        model.homeActionLambda(dgTag)
    }
    input.launch {
        model.homeLaunchLambda(dgTag)
    }
    input.launch {
        model.homeRefreshLambda()
    }
    input.launch { model.viewModelScope.launch {
        model.checkWhitelistStatus()
    } }
    // The returned Job covers only this outer launch, so cancelling it does not stop
    // sendPermissionFeedback in viewModelScope.
    return input.launch { model.viewModelScope.launch {
        model.sendPermissionFeedback()
    } }
}
