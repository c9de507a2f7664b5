/*
 * Holds macAddress, txPower, rssi and connectable, each nullable but without defaults, so callers
 * pass all four.
 */
package eu.obvavik.lsdk.sampleapp.network.model.ble

data class BleMacAddressScanResult(
        val macAddress: String?,
        val txPower: Int?,
        val rssi: Int?,
        val connectable: Boolean?
)
