/*
 * Immutable payload; privacy and termAndConditions default to true, so callers may omit them.
 */
package eu.obvavik.lsdk.sampleapp.network.model.login

data class LoginRequest(
    val otpCode: String,
    val phoneNumber: String,
    val taxCode: String,
    val correlationKey: String,
    val privacy: Boolean = true,
    val termAndConditions: Boolean = true
)
