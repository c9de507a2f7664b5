/*
 * Records a custom tag log event named eventName. Its extra pairs the tag's own serial_number with
 * the given serialNumber, is serialized to JSON by the delegate's repository and is inserted
 * through the experimental events API of the delegate's sensing object. Exceptions are logged, not
 * rethrown.
 */
package com.raltevo.android.vhbuildertools.sensing

import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.raltevo.android.vhbuildertools.textutils.StringFormatter
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagMqttStatusExtra
import it.oblaza.dgtagframework.model.DGTag

/**
 * Registra tramite l'EventsApi un evento di log personalizzato con lo stato MQTT del Tag.
 */
class TagLogEventAction(
    val tag: DGTag,
    private val serialNumber: String?,
    val delegate: MqttUploadDelegate,
    val eventName: String
) {
    suspend fun run() {
        try {
            // serialNumber may be null and is passed on unchanged.
            val extra = TagMqttStatusExtra(tag.serial_number, serialNumber)
            val logTagEventActionExtra = extra
            val insertCustomTagLogEvent =
                delegate.sensing.experimentalApis()
                    .events()
            val json =
                delegate.repository.toJson(logTagEventActionExtra)
            insertCustomTagLogEvent.insertCustomTagLogEvent(eventName, json)
        } catch (exception: Exception) {
            // The message is eventName followed by " catched", and the caught exception is kept as
            // the cause.
            AppLogger.exception(
                IllegalStateException(
                    StringFormatter.concat(
                        eventName, " catched"
                    ), exception
                )
            )
        }
    }
}
