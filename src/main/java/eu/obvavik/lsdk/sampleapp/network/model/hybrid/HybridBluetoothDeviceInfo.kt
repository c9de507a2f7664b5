/*
 * Describes one Bluetooth device with every field nullable; as a plain class it gets no generated
 * equals, hashCode or copy.
 */
package eu.obvavik.lsdk.sampleapp.network.model.hybrid

class HybridBluetoothDeviceInfo(
    val address: String?,
    val name: String?,
    val alias: String?,
    val type: Int?,
    val decodedType: String?,
    val deviceClass: Int?,
    val majorDeviceClass: Int?,
    val supportedFeaturesUuids: List<String>?
)
