/*
 * Wraps one value of a four-constant status enum nested inside the class.
 */
package eu.obvavik.lsdk.api.models

data class STTagStatus(
    val status: STTagSdkStatus
) {
    enum class STTagSdkStatus {
        STATUS_READY,
        BLE_NOT_SUPPORTED,
        BLE_OFF,
        CONNECTION_PERMISSION_NOT_GRANTED
    }
}
