/*
 * Pairs a configuration type with correlation IDs; data-class equality compares all three fields,
 * including a null alternate ID.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

import it.oblaza.dgtagframework.model.DGTagConfigurationType

data class DgTagConfigurationCommandKey(
    val type: DGTagConfigurationType,
    val correlationID: String,
    val alternateCorrelationID: String?,
)
