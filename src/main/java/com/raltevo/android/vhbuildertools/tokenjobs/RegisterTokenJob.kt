/*
 * Each time the job is invoked, it registers pushToken, wrapped in an FCMToken, through the
 * repository's notificationApi.
 */
package com.raltevo.android.vhbuildertools.tokenjobs

import com.raltevo.android.vhbuildertools.notification.RemoteNotificationRepository

import eu.obvavik.lsdk.sampleapp.network.model.notification.FCMToken

class RegisterTokenJob(
    val notificationOwner: RemoteNotificationRepository,
    val pushToken: String,
) {

    suspend operator fun invoke() {
        notificationOwner.notificationApi.registerFcmToken(FCMToken(pushToken))
    }
}
