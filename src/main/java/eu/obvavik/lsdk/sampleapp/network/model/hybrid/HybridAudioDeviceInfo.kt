/*
 * Describes one audio device with all fields nullable, pairing a numeric type with a string form.
 */
package eu.obvavik.lsdk.sampleapp.network.model.hybrid

data class HybridAudioDeviceInfo(
    val address: String?,
    val productName: String?,
    val type: Int?,
    val decodedType: String?
)
