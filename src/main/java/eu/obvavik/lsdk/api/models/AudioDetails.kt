/*
 * Pairs an audioType label with optional Bluetooth details, null by default.
 */
package eu.obvavik.lsdk.api.models

data class AudioDetails(
    val audioType: String,
    val additionalInfo: AudioBluetoothDetails? = null,
)
