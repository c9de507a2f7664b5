/*
 * Each invocation marks the notification with the given identifier as received, through the
 * repository's notificationApi.
 */
package com.raltevo.android.vhbuildertools.tokenjobs

import com.raltevo.android.vhbuildertools.notification.RemoteNotificationRepository

class UpdateTokenJob(
    val notificationOwner: RemoteNotificationRepository,
    val identifier: String,
) {

    suspend operator fun invoke() {
        notificationOwner.notificationApi.markNotificationReceived(identifier)
    }
}
