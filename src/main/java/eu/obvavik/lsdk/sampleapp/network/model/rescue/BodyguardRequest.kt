/*
 * Bundles Float lat and lon values, a phone number string and a Long ts.
 */
package eu.obvavik.lsdk.sampleapp.network.model.rescue

data class BodyguardRequest(
    val lat: Float,
    val lon: Float,
    val phoneNumber: String,
    val ts: Long
)
