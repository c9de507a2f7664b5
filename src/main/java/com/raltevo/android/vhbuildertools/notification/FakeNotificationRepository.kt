package com.raltevo.android.vhbuildertools.notification

import com.raltevo.android.vhbuildertools.api.SessionApi

import eu.obvavik.lsdk.api.LsdkResult

/** Mock-mode push notifications: received marks and token uploads all succeed. */
class FakeNotificationRepository : SessionApi {

    override suspend fun refreshSession(exp: String): LsdkResult<Unit> = LsdkResult.Success(Unit)

    override suspend fun endSession(exp: String): LsdkResult<Unit> = LsdkResult.Success(Unit)
}
