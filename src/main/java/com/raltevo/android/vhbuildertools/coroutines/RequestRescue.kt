/*
 * Sends a bodyguard request and records the outcome in rescueStatus; success also starts a
 * per-second countdown from locationIntervalSeconds and sets the sending state, and the result is
 * returned unchanged to the caller.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.network.model.HttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest
import eu.obvavik.lsdk.sampleapp.network.model.rescue.RescueRequested
import eu.obvavik.lsdk.sampleapp.ui.viewModels.RescueViewModel
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

suspend fun RescueViewModel.requestRescue(
    phone: String,
    bodyguardRequest: BodyguardRequest,
): LsdkResult<NoValue> {
    val result = rescueRepository.requestBodyguard(phone, bodyguardRequest)
    when (result) {
        is LsdkResult.Success -> {
            rescueStatus.value = RescueRequested(true, null, false)
            // A shared mutable holder, so rescueCountdown decrements this same value rather than a
            // copy.
            val remainingSeconds = Ref.LongRef().also { it.element = locationIntervalSeconds }
            // Launched in viewModelScope, so this function returns without waiting for the
            // countdown to finish.
            viewModelScope.launch { rescueCountdown(remainingSeconds) }
            _sendingState.value = true
        }

        is LsdkResult.Error -> {
            // May be null; then the request id is null and the conflict flag false, since a null
            // code never equals the CONFLICT code.
            val wrappedException = result.getStructuredHttpException()
            rescueStatus.value =
                RescueRequested(
                    false,
                    wrappedException?.requestId,
                    wrappedException?.httpException?.code() ==
                        HttpExceptionCode.CONFLICT.code,
                )
        }
    }
    return result
}
