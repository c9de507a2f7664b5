/*
 * Loads the app config behind a splash screen. uiState is set to IdleState first. The call then
 * waits for the minimum splash time measured from startTimeMillis and ends in either an error or a
 * success state.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.uk.ErrorResult
import com.raltevo.android.vhbuildertools.uk.FeedbackStateSuccess
import com.raltevo.android.vhbuildertools.uk.IdleState
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse
import eu.obvavik.lsdk.sampleapp.ui.viewModels.SplashViewModel

class SplashInitCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.value = IdleState
        when (val result = viewModel.appInfoRepository.getConfig()) {
            is LsdkResult.Error -> {
                // The error state is published before the wait, so it can appear before the
                // minimum splash time has passed.
                viewModel.uiState.value = ErrorResult(result.exception)
                viewModel.waitForMinimumSplashTime(viewModel.startTimeMillis)
            }
            is LsdkResult.Success -> {
                // On success, appInfo is set before the wait, and the success state is published
                // only after the wait.
                viewModel.appInfo = result.value as AppInfoResponse
                viewModel.waitForMinimumSplashTime(viewModel.startTimeMillis)
                viewModel.uiState.value = FeedbackStateSuccess
            }
        }
    }
}
