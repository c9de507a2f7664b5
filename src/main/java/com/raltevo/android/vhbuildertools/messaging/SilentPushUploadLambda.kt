/*
 * Handles a silent push. It records an app log event, then reports the notification id as received
 * through owner.config.refreshSession. A null id, an error result or any thrown exception ends in
 * a silent_push_upload_failed event, and a success ends in silent_push_upload_success.
 */
package com.raltevo.android.vhbuildertools.messaging

import kotlinx.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.yo.AppLogger

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.firebase.FirebaseNotificationExtra

class SilentPushUploadLambda(
    private val owner: NotificationLogger,
    private val notificationId: String?,
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // Recorded before the null check, so every silent push is counted even when it has no
            // id.
            owner.sensing.insertAppLogEvent("silent_push_received")
            if (notificationId == null) {
                owner.logNotificationEvent(
                    "silent_push_upload_failed",
                    FirebaseNotificationExtra(message = "notificationId is null"),
                )
                // Stops without contacting the server.
                return
            }

            // notificationId is non-null here because of the check above.
            val result = owner.config.refreshSession(notificationId)
            if (result is LsdkResult.Success) {
                AppLogger.info("Send notification as received with success, notificationId: $notificationId")

                owner.logNotificationEvent(
                    "silent_push_upload_success",
                    FirebaseNotificationExtra(notificationId = notificationId),
                )
            }
            if (result is LsdkResult.Error) {
                AppLogger.warn("Send notification as received error: ${result.message}")

                owner.logNotificationEvent(
                    "silent_push_upload_failed",
                    FirebaseNotificationExtra(message = result.message, notificationId = notificationId),
                )
            }
        } catch (e: Exception) {
            AppLogger.error(IllegalStateException(e))

            // This failed event carries only the exception message and no notificationId, unlike
            // the error branch.
            owner.logNotificationEvent(
                "silent_push_upload_failed",
                FirebaseNotificationExtra(message = e.message),
            )
        }
    }
}
