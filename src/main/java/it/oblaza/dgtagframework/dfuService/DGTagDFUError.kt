/*
 * Failure reasons reported to DFU delegates when a firmware update cannot proceed or breaks off.
 */
package it.oblaza.dgtagframework.dfuService

enum class DGTagDFUError {
    fileInvalid,
    initPacketRequired,
    failedToConnect,
    deviceDisconnected,
    missingRequirements,
    dfuError
}
