/*
 * Uploads a tag's stored events over MQTT one at a time. It acts as the delegate of each tag's
 * uploader and passes every callback on to an outer delegate. startMQTTSessionForDgTag must run
 * first to attach an uploader to the tag. A connection success then calls uploadEventIfNeeded,
 * which loads the first pending event, encodes it and publishes it. Each publish success deletes
 * that event and sends the next, until none remain. isUploading and lastUploadTimeStamp keep one
 * publish in flight, unless 60 seconds pass without the flag clearing.
 */
package it.oblaza.dgtagframework.uploadevents

import it.oblaza.dgtagframework.database.DGTagRepository
import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class UTMQTTUploadEventHandler(
    private val dgTagRepository: DGTagRepository,
    private val encoder: UTMQTTMessageEncoder = UTMQTTMessageEncoder(),
    private val mqttConfigParams: UTMQTTConfigParams,
    private val mqttUploaderDelegate: UTMQTTEventsUploaderDelegate
) : UTMQTTEventsUploaderDelegate {
    // True while an event upload is in progress.
    @Volatile
    private var isUploading = false

    /**
     * Set each time a publish starts. uploadEventIfNeeded compares it with
     * maxInactivityPeriodMillis, so a true isUploading stops blocking after 60000 ms.
     */
    private var lastUploadTimeStamp: Long = 0

    // Max inactivity period reached, in this case we let open the possibility to upload a new event.
    private val maxInactivityPeriodMillis = TimeUnit.SECONDS.toMillis(60)

    /**
     * Publishes only when the tag has an uploader reporting CONNECTED. With no uploader, nothing
     * happens and no callback fires.
     */
    private fun upload(tag: DGTag, payload: String, eventId: Long) {
        tag.uploader?.let {
            if (it.getMQTTConnectionStatus() == UTMQTTConnectionStatus.CONNECTED) {
                isUploading = true
                lastUploadTimeStamp = System.currentTimeMillis()
                it.upload(payload, eventId)
            } else {
                // Not connected: the outer delegate gets MISSING_CONNECTION, and isUploading is
                // left as it was.
                mqttUploaderDelegate.didMQTTPublishFailed(
                    tag,
                    UTMQTTUploadError.MISSING_CONNECTION,
                    tag.uploader?.getMQTTCredentials()
                )
            }
        }
    }

    override fun didMQTTPublishFailed(
        dgTag: DGTag,
        error: UTMQTTUploadError,
        credentials: DGTagMQTTCredentials?
    ) {
        mqttUploaderDelegate.didMQTTPublishFailed(
            dgTag,
            error,
            credentials
        )
        // Clearing the flag lets the next uploadEventIfNeeded call publish. A failure does not
        // start a retry here.
        isUploading = false
    }


    override fun didMQTTPublishSuccess(dgTag: DGTag, messageId: Long) {
        // The event is removed before the flag clears, so the chained call below loads a different
        // first event instead of republishing this one.
        CoroutineScope(Dispatchers.IO).launch {
            dgTagRepository.removeEvent(messageId)
            mqttUploaderDelegate.didMQTTPublishSuccess(
                dgTag,
                messageId
            )
            isUploading = false
            // Each success starts the next upload, until the repository returns null or an empty
            // list.
            uploadEventIfNeeded(dgTag)
        }
    }

    override fun didMQTTConnectionSuccess(dgTag: DGTag) {
        mqttUploaderDelegate.didMQTTConnectionSuccess(dgTag)
        // A new connection at once tries to drain the tag's pending events.
        CoroutineScope(Dispatchers.IO).launch {
            uploadEventIfNeeded(
                dgTag = dgTag
            )
        }
    }

    override fun didMQTTConnectionFailed(dgTag: DGTag, error: UTMQTTConnectionError) {
        mqttUploaderDelegate.didMQTTConnectionFailed(
            dgTag,
            error
        )
    }

    /**
     * Reuses an existing uploader and returns what reinitialize reports. Otherwise it creates one
     * and returns true. The handler and the tag are passed as weak references.
     */
    fun startMQTTSessionForDgTag(dgTag: DGTag, credentials: DGTagMQTTCredentials): Boolean {
        // Surrounding whitespace is trimmed, e.g. " abc " becomes "abc".
        val bundleId = dgTag.bundleId.trim()
        dgTag.uploader?.let {
            return it.reinitialize(
                mqttConfigParams.brokerUrl,
                mqttConfigParams.brokerPort,
                bundleId,
                credentials,
                WeakReference<UTMQTTEventsUploaderDelegate>(this),
                WeakReference(dgTag)
            )
        }


        dgTag.uploader = UTMQTTEventsUploader(
            mqttConfigParams.brokerUrl,
            mqttConfigParams.brokerPort,
            bundleId,
            credentials,
            WeakReference<UTMQTTEventsUploaderDelegate>(this),
            WeakReference(dgTag)
        )
        return true
    }

    /**
     * Returns early on a null or empty event list. Encoding happens before the lock is taken.
     */
    internal suspend fun uploadEventIfNeeded(dgTag: DGTag) {
        val event =
            dgTagRepository.loadNotUploadedEventsForTag(dgTag.serial_number)?.firstOrNull()
                ?: return

        val payload = encoder.encode(event, dgTag, mqttConfigParams)
        // The lock makes checking the flag and starting upload, which sets it, one step for
        // concurrent callers.
        synchronized(this) {
            //If upload in progress we don't want to send another one.
            if (isUploading) {
                // Skip unless the max inactivity period has been reached
                if (System.currentTimeMillis() - lastUploadTimeStamp < maxInactivityPeriodMillis) {
                    Log.i(
                        "UTMQTTUploadEventManager",
                        "Event uploading is in progress..avoiding to send another event"
                    )
                    return
                }
            }

            upload(dgTag, payload, event.id)
        }
    }
}
