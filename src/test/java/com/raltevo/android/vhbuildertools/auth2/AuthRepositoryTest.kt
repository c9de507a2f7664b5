package com.raltevo.android.vhbuildertools.auth2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.APP_OTPS
import backend.APP_TOKEN_SECONDS
import backend.AppOtp
import backend.Backend
import com.raltevo.android.vhbuildertools.api2.LoginApi
import com.raltevo.android.vhbuildertools.api2.RefreshTokenApi
import com.raltevo.android.vhbuildertools.auth4.AuthRepository as PreferencesAuthStore
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.network.AuthInterceptor
import com.raltevo.android.vhbuildertools.network.RefreshTokenInterceptor
import com.raltevo.android.vhbuildertools.ui3.TokenRefresher
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest
import it.nornevel.tag.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's session against the stand-in backend, through the authenticated client as the app
 * builds it: the override after a LOG01 conflict, and the access token refreshed once it expired,
 * until the refresh token is refused and the session is over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val store = PreferencesAuthStore(context.getSharedPreferences("sampleapp_prefs", 0), moshi)
    private val phone = "+393331234567"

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

    private fun repository(): AuthRepository {
        val refresher = TokenRefresher(retrofit(OkHttpClient.Builder().addInterceptor(RefreshTokenInterceptor()).build())
            .create(RefreshTokenApi::class.java), store)
        val auth = AuthInterceptor(store, refresher)
        return AuthRepository(retrofit(OkHttpClient.Builder().addInterceptor(auth).authenticator(auth).build())
            .create(LoginApi::class.java), store)
    }

    private fun AuthRepository.signIn() = runBlocking {
        val otp = (getOtp(GetOtpRequest(phone)) as LsdkResult.Success).value
        @Suppress("UNCHECKED_CAST")
        val code = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code
        login(LoginRequest(code, phone, "RSSMRA80A01H501U", otp.correlationKey))
    }

    @Test
    fun aConflictSavesTheOverrideTokenThatMovesTheSession() {
        val repository = repository()
        assertTrue(repository.signIn() is LsdkResult.Success)
        val conflict = repository.signIn() as LsdkResult.Error

        assertEquals("LOG01", conflict.getStructuredHttpException()?.code)
        assertTrue(store.loadAuthState().overrideToken != null)
        val moved = runBlocking { repository.overrideSession(OverrideRequest(phone, "RSSMRA80A01H501U")) }
        assertEquals((moved as LsdkResult.Success).value.accessToken, store.loadAuthState().accessToken)
    }

    @Test
    fun anExpiredTokenIsRefreshedUntilTheRefreshTokenIsRefused() {
        val repository = repository()
        Backend.state[APP_TOKEN_SECONDS] = 0L
        repository.signIn()
        val expired = store.loadAuthState().accessToken
        Backend.state[APP_TOKEN_SECONDS] = 3600L

        assertTrue(runBlocking { repository.logout() } is LsdkResult.Success)
        assertNotEquals(expired, store.loadAuthState().accessToken)
        assertEquals(listOf("/auth/logout", "/auth/refresh", "/auth/logout"), Backend.calls.map { it.path }.takeLast(3))

        // The logout ended the session: its refresh token is refused, and the 401 stands.
        assertTrue(runBlocking { repository.logout() } is LsdkResult.Error)
        assertEquals(listOf("/auth/logout", "/auth/refresh"), Backend.calls.map { it.path }.takeLast(2))
    }
}
