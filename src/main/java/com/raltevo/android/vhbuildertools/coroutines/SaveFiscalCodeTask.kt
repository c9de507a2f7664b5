/*
 * Stores the fiscal code locally, emits the model's initial event, then requests an OTP and
 * reports failures through logging and the model's HTTP error handler. The requestOtp result is
 * returned as the value of the runWithDefaultHandler block.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.result.runWithDefaultHandler
import com.raltevo.android.vhbuildertools.loginevent.OtpChannel
import com.raltevo.android.vhbuildertools.loginevent.OtpErrorDetails
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

internal suspend fun saveFiscalCode(model: LoginViewModel, fiscalCode: String, otp: String) {
    val editor = model.authStore.preferences.edit()
    editor.putString("fiscal_code", fiscalCode)
    // SharedPreferences.apply updates the in-memory preferences at once and writes to disk in the
    // background, so it does not block this coroutine.
    editor.apply()
    model.emitInitialEvent()
    runWithDefaultHandler(model.loginStateMutable) {
        val result = model.requestOtp(
            otp,
            OtpChannel.DEFAULT,
        )

        if (result is LsdkResult.Error) {
            AppLogger.error(result.exception, "getOtp: Error")
            // Only errors that yield a structured HTTP exception reach handleHttpError, and the
            // error details carry that exception's request id. Other errors are only logged.
            result.getStructuredHttpException()?.let {
                model.handleHttpError(
                    it,
                    OtpErrorDetails(
                        result.getStructuredHttpException()?.requestId,
                    ),
                )
            }
        }

        result
    }
}
