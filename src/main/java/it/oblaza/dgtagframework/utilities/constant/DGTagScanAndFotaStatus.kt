/*
 * Readiness states for scanning and FOTA: either ready or a Bluetooth, location or permission
 * condition.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagScanAndFotaStatus {
    statusReady,
    bleNotSupported,
    bleOff,
    gpsOff,
    locationPermissionNotGranted,
    connectionPermissionNotGranted,
}
