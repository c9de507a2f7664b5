package it.oblaza.dgtagframework.uploadevents

/**
 * Enum class enumerating the possible statuses of the connection to the MQTT broker
 *
 * @constructor Creates an enum entry
 * - CONNECTING The broker is currently connecting
 * - CONNECTED The broker is currently connected
 * - DISCONNECTED The broker is currently disconnected
 * - CLOSED The broker connection is closed
 */
enum class UTMQTTConnectionStatus {
    CONNECTING,
    CONNECTED,
    /**
     * DISCONNECTED and CLOSED are separate states, so code matching on status must handle both.
     */
    DISCONNECTED,
    CLOSED
}
