/*
 * Immutable record of one Bluetooth device: address, name, raw and decoded type, alias, class
 * values and feature UUIDs.
 */
package com.raltevo.android.vhbuildertools.bluetooth

data class BluetoothDevice2(
    val macAddress: String?,
    val productName: String,
    val type: Int,
    val decodedType: String,
    val alias: String?,
    val deviceClass: Int?,
    val majorDeviceClass: Int?,
    val supportedFeaturesUuids: List<String>?
) {
    /**
     * Output is labelled LsdkBluetoothDevice rather than the class name, with every field in
     * declaration order.
     */
    override fun toString(): String =
        "LsdkBluetoothDevice(macAddress=$macAddress, productName=$productName, type=$type, " +
            "decodedType=$decodedType, alias=$alias, deviceClass=$deviceClass, " +
            "majorDeviceClass=$majorDeviceClass, supportedFeaturesUuids=$supportedFeaturesUuids)"
}
