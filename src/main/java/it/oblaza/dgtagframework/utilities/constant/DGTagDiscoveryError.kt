/*
 * Discovery blockers covering Bluetooth, location, connection permission and GPS, as DGTagError
 * values.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagDiscoveryError : DGTagError {
    bleOff,
    locationMissing,
    connectionPermissionNotGranted,
    gpsOff,
}
