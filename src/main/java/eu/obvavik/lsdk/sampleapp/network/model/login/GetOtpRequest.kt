/*
 * Holds only a phone number, the same field GetOtpResponse carries back.
 */
package eu.obvavik.lsdk.sampleapp.network.model.login

data class GetOtpRequest(
    val phoneNumber: String
)
