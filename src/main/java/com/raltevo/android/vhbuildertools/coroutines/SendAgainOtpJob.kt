/*
 * Asks again for an OTP with the value from getStoredSecretOrEmpty on the default channel. Success
 * results are ignored, and error results are logged.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.loginevent.OtpErrorDetails
import com.raltevo.android.vhbuildertools.loginevent.OtpChannel
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.yo.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

suspend fun LoginViewModel.sendAgainOtp() {
    when (val result = requestOtp(getStoredSecretOrEmpty(), OtpChannel.DEFAULT)) {
        is LsdkResult.Error -> {
            AppLogger.logWithMessage(
                result.exception,
                "sendAgainOtp: Error"
            )
            // Only errors that yield a structured HTTP exception reach handleHttpError, with that
            // exception's request id wrapped in OtpErrorDetails.
            result.getStructuredHttpException()?.let { httpException ->
                handleHttpError(
                    httpException,
                    OtpErrorDetails(result.getStructuredHttpException()?.requestId)
                )
            }
        }
        else -> {}
    }
}
