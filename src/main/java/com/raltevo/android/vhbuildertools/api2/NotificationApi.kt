/*
 * Reports a notification as received by its id and registers the device's FCM token with the user
 * account. Neither call returns a body.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import eu.obvavik.lsdk.sampleapp.network.model.notification.FCMToken

interface NotificationApi {
    @POST("user/notification/{notificationId}/received")
    suspend fun markNotificationReceived(@Path("notificationId") notificationId: String)

    @POST("user/fcm")
    suspend fun registerFcmToken(@Body fcmToken: FCMToken)
}
