/*
 * Bluetooth device fields; every field but address may be null.
 */
package eu.obvavik.lsdk.sampleapp.network.model

internal data class DecodedBluetoothDevice(
    val name: String?,
    val address: String,
    val deviceClass: Int?,
    val bondState: Int?,
)
