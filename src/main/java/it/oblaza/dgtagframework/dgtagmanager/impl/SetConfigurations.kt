/*
 * Sends a batch of configurations to one tag. While the error supplier yields null, each entry
 * becomes a command through createConfigurationCommand, carrying a shared batch UUID. Otherwise
 * the entry is reported to the delegate and recorded as a failed COMMAND/CONFIGURATION event.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import it.oblaza.dgtagframework.model.DGTConfig
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.uploadevents.DGTEventType
import it.oblaza.dgtagframework.uploadevents.UTEventType
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.extension.toEpoch

import java.util.ArrayList
import java.util.Date
import java.util.UUID

// `error` is read again for every configuration; once it is set, the remaining
// configurations are reported as failed instead of being sent.
internal suspend fun setConfigurations(
    configurations: ArrayList<DGTConfig>,
    error: () -> DGTagRWError?,
    dgTag: DGTag
) {
    // One UUID is created per call and shared by every command created in this loop.
    val batchUUID = UUID.randomUUID()

    for (i in configurations) {
        val currentError = error()
        if (currentError == null) {
            with(DGTagManagerInitialized) {
                createConfigurationCommand(
                    i.type,
                    dgTag,
                    i.alternateCorrelationID,
                    i.correlationID,
                    i.params,
                    batchUUID
                )
            }
        } else {
            // Builds the failure payload. fErr maps dgTagDisconnected to 1, unknownDgTag to 0 and
            // any other error to 2, so a disconnected tag yields fErr 1.
            val map = mapOf<String, Any>(
                "fID" to 0,
                "acID" to i.alternateCorrelationID,
                "cID" to i.correlationID,
                "fErr" to when (currentError) {
                    DGTagRWError.dgTagDisconnected -> 1
                    DGTagRWError.unknownDgTag -> 0
                    else -> 2
                }
            )
            DGTagManagerInitialized.run {
                // location is null when there is no delegate. error() is called again here rather
                // than reusing currentError, so the delegate sees the supplier's value at this
                // moment.
                val location = dgTagBleManagerDelegate?.didSetConfiguration(
                    dgTag,
                    i.type,
                    i.alternateCorrelationID,
                    i.correlationID,
                    error()
                )
                mqttEventManager.createEvent(
                    UTEventType.COMMAND,
                    DGTEventType.CONFIGURATION,
                    dgTag,
                    Date().toEpoch(),
                    location,
                    map
                )
            }
        }
    }
}
