/*
 * Connection failures, either PIN or BLE, reported as DGTagError values.
 */
package it.oblaza.dgtagframework.utilities.constant

enum class DGTagConnectionError : DGTagError {
    pinError,
    bleError
}
