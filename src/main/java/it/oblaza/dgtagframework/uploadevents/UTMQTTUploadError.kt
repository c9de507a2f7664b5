/*
 * Lists the failure kinds an MQTT event upload can report.
 */
package it.oblaza.dgtagframework.uploadevents

enum class UTMQTTUploadError {
    NETWORK_ERROR,
    ENCODING,
    MISSING_CONNECTION
}
