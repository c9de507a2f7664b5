/*
 * Holds a Bluetooth audio device's productName and nullable addressId, both defaulted.
 */
package eu.obvavik.lsdk.api.models

data class AudioBluetoothDetails(
    val productName: String = "",
    val addressId: String? = ""
)
