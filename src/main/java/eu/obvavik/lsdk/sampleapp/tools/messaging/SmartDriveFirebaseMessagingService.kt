/*
 * Receives push messages and new tokens and hands the work to two injected collaborators. A
 * message whose TYPE is CUSTOM_MESSAGE gets its MESSAGE_ID stored on the custom message handler,
 * and the handler's loading state is updated. Separately, a message with no title starts a
 * silent-push upload on the logger's scope. Both lateinit handlers must be assigned before any
 * callback runs, or the access throws UninitializedPropertyAccessException.
 */
package eu.obvavik.lsdk.sampleapp.tools.messaging

import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.messaging.MessagingServiceBase
import com.raltevo.android.vhbuildertools.messaging.NotificationLogger
import com.google.firebase.messaging.RemoteMessage
import com.raltevo.android.vhbuildertools.ac.k
import kotlinx.coroutines.launch

class SmartDriveFirebaseMessagingService : MessagingServiceBase() {

    val notificationIdKey = "notificationId"
    val titleKey = "title"

    lateinit var firebaseMessagingHandler: NotificationLogger
    lateinit var customMessageManager: CustomMessageHandler

    // Handles the data payload of an incoming push message.
    override fun onMessageReceived(message: RemoteMessage) {

        val notificationId = message.data[notificationIdKey]
        val title = message.data[titleKey]
        val messageType = message.data["TYPE"]
        val messageId = message.data["MESSAGE_ID"]

        // The two checks are independent, so a custom message without a title also triggers the
        // silent upload.
        if(messageType == "CUSTOM_MESSAGE"){
            customMessageManager.notificationId = messageId
            customMessageManager.loadingState.k(true)
        }

        // Messages without a title are silent and are handled in the background.
        if (title == null) {
            val handler = firebaseMessagingHandler
            // notificationId is null when the payload lacks the key, and it is passed on
            // unchanged.
            handler.scope.launch { handler.uploadSilentPush(notificationId) }
        }
    }

    // Launches the handler's token upload on its scope.
    override fun onNewToken(token: String) {
        val handler = firebaseMessagingHandler
        // The received token is not forwarded here, because uploadFcmToken takes no argument.
        handler.scope.launch { handler.uploadFcmToken() }
    }
}
