/*
 * Callback contract for the MQTT uploader. Each method has an empty default body, so implementers
 * override only the connection and publish events they need.
 */
package it.oblaza.dgtagframework.uploadevents

import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials

interface UTMQTTEventsUploaderDelegate {
    fun didMQTTConnectionSuccess(dgTag: DGTag) {}
    fun didMQTTConnectionFailed(dgTag: DGTag, error: UTMQTTConnectionError) {}
    fun didMQTTPublishSuccess(dgTag: DGTag, messageId: Long) {}
    fun didMQTTPublishFailed(dgTag: DGTag, error: UTMQTTUploadError, credentials: DGTagMQTTCredentials?) {}
}
