/*
 * Re-authenticates the SDK. It logs out and terminates, and only if that succeeds does it send a
 * login request built from the stored username and password. Progress is switched on first and
 * switched off on every path, just before onFinished reports true or false. A logout Error is
 * passed on as the result, so it is reported the same way as a failed login.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.LsdkAuthCredentials

/**
 * Logs out of the SDK through [manager], then logs in with [credentials], reporting
 * progress through [onProgress] and the outcome through [onFinished].
 */
internal class LoginSdkAction(
    private val onProgress: (Boolean) -> Unit,
    private val manager: SensingManager,
    private val onFinished: (Boolean) -> Unit,
    private val credentials: LsdkAuthCredentials,
) {
    suspend operator fun invoke() {
        @Suppress("TooGenericExceptionCaught")
        try {
            onProgress(true)
            AppLogger.debug("loginSdk: obtained loginCredentials, calling login")
            val logoutResult = manager.logoutAndTerminate()
            // This when is an expression with no else, so it compiles only because Success and
            // Error together cover every LsdkResult.
            val result = when (logoutResult) {
                is LsdkResult.Success -> {
                    AppLogger.debug("loginSdk: logout completed")
                    val loginCmd = LoginRequest(credentials.username, credentials.password)
                    manager.sensing.login(loginCmd)
                }
                is LsdkResult.Error -> logoutResult
            }
            when (result) {
                is LsdkResult.Success -> {
                    AppLogger.debug("loginSdk: login completed")
                    onProgress(false)
                    onFinished(true)
                }
                is LsdkResult.Error -> {
                    AppLogger.debug("loginSdk: loginFailed")
                    onProgress(false)
                    onFinished(false)
                }
            }
        } catch (e: Exception) {
            // If anything throws after onProgress(true), progress is still cleared and a false
            // outcome is reported.
            onProgress(false)
            onFinished(false)
            // Thrown exceptions go to the error reporter, while an Error result above is only
            // debug-logged.
            ErrorReporter.reportException(e, AppLogger)
        }
    }
}
