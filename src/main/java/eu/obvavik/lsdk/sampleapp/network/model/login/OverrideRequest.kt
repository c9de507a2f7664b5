/*
 * Like LoginRequest without otpCode or correlationKey; both boolean flags default to true.
 */
package eu.obvavik.lsdk.sampleapp.network.model.login

data class OverrideRequest(
    val phoneNumber: String,
    val taxCode: String,
    val privacy: Boolean = true,
    val termAndConditions: Boolean = true,
)
