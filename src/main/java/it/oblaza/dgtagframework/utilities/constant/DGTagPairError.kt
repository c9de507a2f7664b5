/*
 * Pairing failure reasons, repeating the discovery blockers and adding serial, timeout, read,
 * progress and PIN cases.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagPairError : DGTagError {
    invalidSerialNumber,
    timeout,
    bleReadError,
    pairingInProgress,
    alreadyPaired,
    bleOff,
    locationMissing,
    connectionPermissionNotGranted,
    gpsOff,
    pinError
}
