package it.oblaza.dgtagframework.model

/**
 * Data class that rappresent a DGTag configuration.
 *
 * @property [type] The type of [DGTagConfigurationType]
 * @property [params] The map of parameters
 * @property [correlationID] The correlation ID
 * @property [alternateCorrelationID] The alternate correlation ID
 *
 * @param [type] Set the [DGTagConfigurationType]
 * @param [params] Set the map of parameters
 * @param [correlationID] Set the correlation ID
 * @param [alternateCorrelationID] Set the alternate correlation ID
 */
data class DGTConfig(
    var type: DGTagConfigurationType,
    var params: Map<String, Any>,
    var correlationID: Long,
    var alternateCorrelationID: Long
)
