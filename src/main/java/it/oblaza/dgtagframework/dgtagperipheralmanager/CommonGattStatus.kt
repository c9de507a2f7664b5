/*
 * Pairs four named GATT connection outcomes with the integer status codes they carry.
 */
package it.oblaza.dgtagframework.dgtagperipheralmanager

internal enum class CommonGattStatus(val status: Int) {
    CONNECTION_TIMEOUT(0x08),
    CONNECTION_TERMINATE_BY_PERIPHERAL(0x13),
    CONNECTION_TERMINATE_BY_LOCAL(0x16),
    UNKNOWN_ERROR(0x85),
}
