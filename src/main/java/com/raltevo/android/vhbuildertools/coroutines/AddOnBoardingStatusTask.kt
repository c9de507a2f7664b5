/*
 * Sends one onboarding status update through the model's onboarding API and publishes the outcome
 * to anomalyListState. Success sets the COMPLETED state. An error sets a handler that carries the
 * request id and whose action retries the same status. The pendingStatuses collection keeps a
 * status from being sent twice while its value stays recorded there.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.actions.ClickHandler
import com.raltevo.android.vhbuildertools.actions.ClickHandlerImpl
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import kotlinx.coroutines.launch

internal suspend fun addOnBoardingStatus(
    model: OnBoardingViewModel,
    value: OnBoardingStatusType,
) {
    // The request is sent only when add reports that the value was newly recorded. A status that
    // succeeded stays recorded, so later calls with it do nothing.
    if (model.pendingStatuses.add(value)) {
        runWithDefaultHandler(model.statusFlow) {
            model.onboardingApi.updateOnboardingStatus(
                value,
            ).also { result ->
                if (result is LsdkResult.Success) {
                    // All Good
                    model.anomalyListState.value = ClickHandler.COMPLETED
                }

                if (result is LsdkResult.Error) {
                    // On error, the state carries the request id, which may be null, for the
                    // user-facing action: sending the status again.
                    model.anomalyListState.value = ClickHandlerImpl(
                        result.getStructuredHttpException()?.requestId
                    ) {
                        // The value must be removed first, because otherwise the re-entrant call
                        // below would find it recorded, skip its add check and never send
                        // anything.
                        model.pendingStatuses.remove(value)
                        model.viewModelScope.launch { addOnBoardingStatus(model, value) }
                    }
                }
            }
        }
    }
}
