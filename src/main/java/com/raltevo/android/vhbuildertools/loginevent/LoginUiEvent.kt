package com.raltevo.android.vhbuildertools.loginevent

/**
 * One-off events LoginViewModel publishes on its uiEvent flow for the login screens: the OTP was
 * sent, the login went through or failed, or which error dialog to show.
 */
sealed interface LoginUiEvent

/** No event pending: the flow's first value, emitted again when a screen has consumed an event. */
object OtpType : LoginUiEvent

/** The OTP was sent; the insert-data screen then moves on to "login/otp". */
enum class OtpChannel : LoginUiEvent {
    DEFAULT,
}

/** LOG01 with HTTP 409: the account is already in use on another device. */
object Log01Status : LoginUiEvent

/** The error codes OTP01, OTP02 and OTP03 of the OTP request and of the login. */
object Otp01Status : LoginUiEvent

object Otp02Status : LoginUiEvent

object Otp03Status : LoginUiEvent

/** Any other error of the OTP request, with the backend's request id when there is one. */
data class OtpErrorDetails(val requestId: String?) : LoginUiEvent

/** Any other error of the login, with the backend's request id when there is one. */
data class ErrorDetails(val requestId: String?) : LoginUiEvent

/** The SDK login went through: the login flow is done. */
object LoginSuccess : LoginUiEvent

/** The SDK login failed. */
class LoginError : LoginUiEvent

/** The logout went through: the dialog that asked for it closes. */
object DismissEvent : LoginUiEvent

/** The SDK logout failed, with the backend's request id when there is one. */
data class ShowLoginErrorEvent(val requestId: String?) : LoginUiEvent
