/*
 * Turns tag events into stored records and can start their upload. createEvent returns at once and
 * does the work on an IO coroutine. There it encodes the payload, wraps it with the UTEventType
 * string and the tag's serial number, and saves it only if the repository finds that serial. It
 * then asks the current upload handler, if one is set, to upload for that tag.
 */
package it.oblaza.dgtagframework.uploadevents

import it.oblaza.dgtagframework.database.DGTagRepository
import it.oblaza.dgtagframework.model.DGTEvent
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagEventLocation
import it.oblaza.dgtagframework.utilities.extension.toEpoch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

internal class MqttEventManager(
        private val dgTagRepository: DGTagRepository,
        private val encoder: UTMQTTMessageEncoder = UTMQTTMessageEncoder()
) {
    /**
     * This handler is read inside createEvent's coroutine when the coroutine runs. A handler that
     * is set or unset after the call but before the coroutine runs therefore still affects that
     * event.
     */
    private var uploadEventsHandler : UTMQTTUploadEventHandler? = null

    internal fun createEvent(
            utType: UTEventType,
            dgtType : DGTEventType,
            dgTag: DGTag,
            timestamp: Long = Date().toEpoch(),
            eventLocation: DGTagEventLocation? = null,
            eventInfos: Map<String, Any>? = null
    ){
        // A new scope is made on each call, so callers cannot await or cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            val payload = encoder.encodePayloadEvent(dgtType, dgTag, eventLocation, eventInfos)
            val event = DGTEvent(rawPayload = payload, timestamp = timestamp, type =utType.type, dgtagSerialNumber = dgTag.serial_number)
            // Events are stored only for tags that are known to the repository
            val tag = dgTagRepository.getDgTagWithSerial(dgTag.serial_number)
            tag?.let {
                dgTagRepository.insertEvent(event)
                // If no handler is set, the event is still saved but no upload is requested.
                uploadEventsHandler?.uploadEventIfNeeded(dgTag)
            }
        }
    }

    internal fun getUTMQTTUploadEventHandler(): UTMQTTUploadEventHandler? {
        return this.uploadEventsHandler
    }

    internal fun setUTMQTTUploadEventHandler(utmqttUploadEventManager: UTMQTTUploadEventHandler) {
        this.uploadEventsHandler = utmqttUploadEventManager
    }

    internal fun unsetUTMQTTUploadEventHandler() {
        this.uploadEventsHandler = null
    }


}
