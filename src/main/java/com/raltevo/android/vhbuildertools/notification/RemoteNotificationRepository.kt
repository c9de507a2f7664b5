package com.raltevo.android.vhbuildertools.notification

import com.raltevo.android.vhbuildertools.api.SessionApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.tokenjobs.RegisterTokenJob
import com.raltevo.android.vhbuildertools.tokenjobs.UpdateTokenJob
import com.raltevo.android.vhbuildertools.api2.NotificationApi

import eu.obvavik.lsdk.api.LsdkResult

/**
 * Push notifications on the backend: a notification marked as received, and the device's FCM
 * token registered for the user.
 */
class RemoteNotificationRepository(val notificationApi: NotificationApi) : SessionApi {

    override suspend fun refreshSession(exp: String): LsdkResult<Unit> = apiCall { UpdateTokenJob(this, exp)() }

    override suspend fun endSession(exp: String): LsdkResult<Unit> = apiCall { RegisterTokenJob(this, exp)() }
}
