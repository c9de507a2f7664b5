/*
 * Handles a new FCM token. It logs a start event, fetches the token and checks the login state
 * through the owner's settings. It then uploads the token with owner.config.endSession and logs
 * the outcome as a success or failed event. On an upload error it also enqueues the token worker.
 * Any exception along the way is caught and logged as a failed event, so nothing escapes the
 * caller's coroutine scope.
 */
package com.raltevo.android.vhbuildertools.messaging

import kotlinx.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.auth4.AuthRepository
import com.raltevo.android.vhbuildertools.fcm.Alignments
import com.raltevo.android.vhbuildertools.yo.AppLogger

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.firebase.FirebaseNotificationExtra

class FcmTokenUploadLambda(private val owner: NotificationLogger) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            owner.logNotificationEvent("fcm_on_new_token", FirebaseNotificationExtra())

            val fcmToken = Alignments.fetchToken()

            // If settings is not an AuthRepository, the cast throws and the catch below logs the
            // failure.
            val logged =
                (owner.settings as AuthRepository)
                    .loadAuthState()
                    .isLoggedIn()
            if (!logged) {
                AppLogger.info("sendFCMToken skipped: not logged")

                owner.logNotificationEvent(
                    "fcm_on_new_token_failed",
                    FirebaseNotificationExtra(message = "sendFCMToken skipped: not logged"),
                )
                // Returns before the upload. Unlike an upload error, it enqueues no worker.
                return
            }

            val result = owner.config.endSession(fcmToken)

            if (result is LsdkResult.Success) {
                AppLogger.info("FCM Token upload success")

                owner.logNotificationEvent("fcm_on_new_token_success", FirebaseNotificationExtra())
            }

            if (result is LsdkResult.Error) {
                AppLogger.warn("FCM Token upload error: ${result.message}")

                // Only the upload error path enqueues the worker. Skipped uploads and thrown
                // exceptions do not.
                owner.store.enqueueTokenWorker()

                owner.logNotificationEvent(
                    "fcm_on_new_token_failed",
                    FirebaseNotificationExtra(message = result.message),
                )
            }
        } catch (e: Exception) {
            // The exception is wrapped before logging, and its message is also carried in the
            // failed event below.
            AppLogger.error(IllegalStateException(e))

            owner.logNotificationEvent("fcm_on_new_token_failed", FirebaseNotificationExtra(message = e.message))
        }
    }
}
