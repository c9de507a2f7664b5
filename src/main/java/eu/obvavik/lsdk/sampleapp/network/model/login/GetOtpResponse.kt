/*
 * Immutable reply whose phoneNumber and correlationKey strings match same-named LoginRequest
 * fields.
 */
package eu.obvavik.lsdk.sampleapp.network.model.login

data class GetOtpResponse(
    val phoneNumber: String,
    val correlationKey: String,
    val attemptsLeft: Int,
    val durationMin: Long,
    val sendAgainSec: Int
)
