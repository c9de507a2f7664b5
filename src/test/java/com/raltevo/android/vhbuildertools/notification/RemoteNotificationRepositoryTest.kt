package com.raltevo.android.vhbuildertools.notification

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.APP_FCM_TOKENS
import backend.APP_OTPS
import backend.APP_RECEIVED
import backend.AppOtp
import backend.Backend
import com.raltevo.android.vhbuildertools.api2.LoginApi
import com.raltevo.android.vhbuildertools.api2.NotificationApi
import com.raltevo.android.vhbuildertools.api2.RefreshTokenApi
import com.raltevo.android.vhbuildertools.auth2.AuthRepository
import com.raltevo.android.vhbuildertools.auth4.AuthRepository as PreferencesAuthStore
import com.raltevo.android.vhbuildertools.network.AuthInterceptor
import com.raltevo.android.vhbuildertools.network.RefreshTokenInterceptor
import com.raltevo.android.vhbuildertools.ui3.TokenRefresher
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import it.nornevel.tag.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The push steps' uploads over the app's authenticated client: a notification marked received and
 * the FCM token kept for the signed-in user; without a session the upload fails, the result the
 * messaging service turns into a retry by the sync worker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteNotificationRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val store = PreferencesAuthStore(context.getSharedPreferences("sampleapp_prefs", 0), moshi)
    private val phone = "+393331112222"

    @Before
    fun start() {
        Backend.start()
    }

    @After
    fun stop() {
        Backend.stop()
    }

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(context.getString(R.string.api_base_url))
        .addConverterFactory(MoshiConverterFactory.create(moshi)).client(client).build()

    private fun authed(): Retrofit {
        val refresher = TokenRefresher(retrofit(OkHttpClient.Builder().addInterceptor(RefreshTokenInterceptor()).build())
            .create(RefreshTokenApi::class.java), store)
        val auth = AuthInterceptor(store, refresher)
        return retrofit(OkHttpClient.Builder().addInterceptor(auth).authenticator(auth).build())
    }

    @Test
    fun theSignedInUsersPushIsMarkedReceivedAndTheTokenKept() {
        val retrofit = authed()
        val repository = RemoteNotificationRepository(retrofit.create(NotificationApi::class.java))
        runBlocking {
            val auth = AuthRepository(retrofit.create(LoginApi::class.java), store)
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
        val repository = RemoteNotificationRepository(authed().create(NotificationApi::class.java))
        assertTrue(runBlocking { repository.endSession("token-8") } is LsdkResult.Error)
        assertEquals(emptyMap<String, String>(), Backend.state[APP_FCM_TOKENS])
    }
}
