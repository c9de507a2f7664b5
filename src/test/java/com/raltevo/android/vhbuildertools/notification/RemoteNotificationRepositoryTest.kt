package com.raltevo.android.vhbuildertools.notification

import androidx.test.core.app.ApplicationProvider
import backend.APP_FCM_TOKENS
import backend.APP_OTPS
import backend.APP_RECEIVED
import backend.AppOtp
import backend.Backend
import com.raltevo.android.vhbuildertools.auth2.AuthRepository
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import it.nornevel.tag.StartedAppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The push steps' uploads over the started app's authenticated client: a notification marked
 * received and the FCM token kept for the signed-in user; without a session the upload fails, the
 * result the messaging service turns into a retry by the sync worker.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteNotificationRepositoryTest : StartedAppTest() {
    private val graph = ApplicationProvider.getApplicationContext<MainApplication>().component as AppServiceGraph
    private val repository = graph.bitmapPool.get() as RemoteNotificationRepository
    private val phone = "+393331112222"

    @Test
    fun theSignedInUsersPushIsMarkedReceivedAndTheTokenKept() {
        runBlocking {
            val auth = graph.permissionChecker.get() as AuthRepository
            val otp = (auth.getOtp(GetOtpRequest(phone)) as LsdkResult.Success<GetOtpResponse>).value
            @Suppress("UNCHECKED_CAST")
            val code = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code
            auth.login(LoginRequest(code, phone, "RSSMRA80A01H501U", otp.correlationKey))

            assertTrue(repository.refreshSession("n-7") is LsdkResult.Success)
            assertTrue(repository.endSession("token-7") is LsdkResult.Success)
        }
        assertEquals(listOf(phone to "n-7"), Backend.state[APP_RECEIVED])
        assertEquals(mapOf(phone to "token-7"), Backend.state[APP_FCM_TOKENS])
    }

    @Test
    fun withoutASessionTheTokenUploadFails() {
        assertTrue(runBlocking { repository.endSession("token-8") } is LsdkResult.Error)
        assertEquals(emptyMap<String, String>(), Backend.state[APP_FCM_TOKENS])
    }
}
