package it.oblaza.dgtagframework.uploadevents

/**
 * Enum class enumerating the possible errors that may occur during the MQTT connection
 *
 * @constructor Creates an enum entry
 * - REFUSED Connection refused
 * - CLOSED Connection closed
 * - GENERIC_ERROR Generic error
 */
enum class UTMQTTConnectionError {
    REFUSED,
    /**
     * CLOSED also exists in UTMQTTConnectionStatus; the two enums are distinct types.
     */
    CLOSED,
    GENERIC_ERROR
}
