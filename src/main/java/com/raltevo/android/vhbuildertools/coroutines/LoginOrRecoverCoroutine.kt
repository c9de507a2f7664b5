/*
 * Performs an OTP login and turns its result into view-model updates. The path depends on the
 * sensing SDK. If it is already logged in, the old user is recovered through recoverOldUser. If it
 * is not, a normal login request is sent. On success the returned credentials are passed to
 * viewModel.login. On failure the error is logged, the OTP attempts counter may be updated, and an
 * ErrorDetails event may be sent. The raw LsdkResult is returned in both cases.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.errors.shouldSkipErrorMessage
import com.raltevo.android.vhbuildertools.loginevent.ErrorDetails
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.User
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.code
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.RecoverOldUserRequest
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import com.raltevo.android.vhbuildertools.ac.k
import com.raltevo.android.vhbuildertools.common.b
import com.raltevo.android.vhbuildertools.common.c

class LoginOrRecoverCoroutine(private val viewModel: LoginViewModel, private val username: String) {
    suspend operator fun invoke(): LsdkResult<*> {
        // A logged-in SDK decides between the recover path and the normal login path.
        val isOldSmartDriveUser =
            viewModel.sensingSdk.isLogged()
        // oldUser is non-null only when getUser returns Success. Any Error result becomes null.
        val oldUser: User? = (viewModel.sensingSdk.getUser() as? LsdkResult.Success)?.value
        AppLogger.debug("loginOrRecoverOldUser called, isOldSmartDriveUser: $isOldSmartDriveUser, oldUser: ${oldUser?.username}")

        var result: LsdkResult<*>
        val correlationKey = viewModel.keyCorrelationKey
        // The correlation key falls back to an empty string when savedState.b gives null for
        // keyCorrelationKey.
        val correlationKeyIdentifier = viewModel.savedState.b(correlationKey) as String? ?: ""

        if (isOldSmartDriveUser) {
            if (oldUser != null) {
                result = viewModel.loginRepository.recoverOldUser(
                    RecoverOldUserRequest(
                        otpCode = username,
                        phoneNumber = viewModel.getStoredSecretOrEmpty(),
                        taxCode = viewModel.getStoredTokenOrEmpty(),
                        correlationKey = correlationKeyIdentifier,
                        oldLsdkId = oldUser.username,
                    )
                )
            } else {
                // If the SDK is logged in but has no user, the result is a local Error and no
                // request is sent. It then goes through the same error handling as a network
                // failure.
                result = LsdkResult.Error(
                    IllegalStateException("recoverOldUser failed: LSDK is logged, but oldUser to recover is null"),
                )
            }
        } else {
            result = viewModel.loginRepository.login(
                LoginRequest(
                    otpCode = username,
                    phoneNumber = viewModel.getStoredSecretOrEmpty(),
                    taxCode = viewModel.getStoredTokenOrEmpty(),
                    correlationKey = correlationKeyIdentifier,
                )
            )
        }

        if (result is LsdkResult.Success) {
            // The cast requires both repository calls to carry a LoginResponse on success. Any
            // other type throws ClassCastException here.
            val loginResult = result.value as LoginResponse
            AppLogger.info("loginOrRecoverOldUser: Success")
            viewModel.login(loginResult.lsdkId, loginResult.lsdkPassword)
        }

        if (result is LsdkResult.Error) {
            AppLogger.error(
                IllegalStateException(
                    "loginOrRecoverOldUser failed: ${result.message}",
                    result.exception
                )
            )
            val exception = result.getStructuredHttpException()
            // The attempts counter is updated only for a structured OTP02 error that carries
            // attemptsLeft. For example, attemptsLeft 2 sets attemptsLeftState to 2, and that
            // value is passed to savedState.c under keyOtpAttemptsLeft. Other codes leave the
            // counter unchanged.
            if (exception?.code() == StructuredHttpExceptionCode.OTP02 && exception.attemptsLeft != null) {
                viewModel.attemptsLeftState.value = exception.attemptsLeft
                viewModel.savedState.c(
                    viewModel.attemptsLeftState.value,
                    viewModel.keyOtpAttemptsLeft
                )
            }

            // Errors that shouldSkipErrorMessage accepts produce no UI event. Otherwise the
            // requestId is null when the error has no structured HTTP exception.
            if (!shouldSkipErrorMessage(result.exception)) {
                viewModel.uiEventMutable.k(
                    ErrorDetails(
                        result.getStructuredHttpException()?.requestId
                    )
                )
            }
        }

        // The result is returned even after it has been handled here, so the caller also sees
        // Success or Error.
        return result
    }
}
