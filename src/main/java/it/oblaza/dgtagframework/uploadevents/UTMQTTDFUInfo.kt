package it.oblaza.dgtagframework.uploadevents

/**
 * Data class representing DFU (Device Firmware Update) information
 *
 * @property correlationId The correlation ID
 * @property alternateCorrelationId The alternate correlation ID
 */
internal data class UTMQTTDFUInfo(
        val correlationId: Long,
        val alternateCorrelationId: Long
)
