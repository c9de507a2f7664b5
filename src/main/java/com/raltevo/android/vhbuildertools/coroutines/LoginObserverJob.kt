/*
 * Restores a session by sending the stored secret and token as an override request, then logs in
 * with the credentials the response returns. A failure raises an ErrorDetails UI event unless
 * shouldSkipErrorMessage filters out that exception. The whole call runs inside
 * runWithErrorHandling, which is bound to loginStateMutable and to a structured handler built from
 * LoginViewModelHttpErrorLambda.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.errors.shouldSkipErrorMessage
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.result.structuredErrorHandler
import com.raltevo.android.vhbuildertools.result.runWithErrorHandling
import com.raltevo.android.vhbuildertools.loginevent.ErrorDetails
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

suspend fun loginObserverJob(model: LoginViewModel) {
    runWithErrorHandling(model.loginStateMutable, structuredErrorHandler { LoginViewModelHttpErrorLambda(model).invoke(it) as LsdkResult<*>? }) {
            val result = model.loginRepository.overrideSession(OverrideRequest(model.getStoredSecretOrEmpty(), model.getStoredTokenOrEmpty()))
            if (result is LsdkResult.Success) {
                val login = result.value
                AppLogger.debug("override: Success")
                model.login(login.lsdkId, login.lsdkPassword)
            }
            if (result is LsdkResult.Error) {
                // The request id comes through safe calls, so ErrorDetails gets null when there is
                // no structured HTTP exception or it has no request id.
                if (!shouldSkipErrorMessage(result.exception)) model.uiEventMutable.value = ErrorDetails(result.getStructuredHttpException()?.requestId)
            }
            result
        }
}
