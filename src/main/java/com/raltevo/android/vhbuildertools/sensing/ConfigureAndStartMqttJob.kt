/*
 * Records that MQTT configuration for a tag was skipped. A message naming the tag and the
 * connection status goes to the app log and to the client's custom tag log, with no event data.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import eu.obvavik.lsdk.api.experimental.experimentalApis
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionStatus

class ConfigureAndStartMqttJob(
    private val tagName: String?,
    private val connectionStatus: UTMQTTConnectionStatus,
    private val client: DgTagController
) {
    suspend fun configureAndStartMqtt() {
        try {
            val msg = "configureAndStartMqtt ${tagName} skipped, connection status $connectionStatus"
            Logger2.AppLogger.info(msg)
            client.sensing.experimentalApis().events().insertCustomTagLogEvent(msg, null)
        } catch (err: Exception) {
            ErrorReporter.report(err, Logger2.AppLogger)
        }
    }
}
