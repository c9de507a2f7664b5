/*
 * Drives the auth repository and AuthStore of the started app's AppServiceGraph against the local
 * Backend. It reads the issued code and sets the token lifetime through Backend.state. signIn asks
 * for an OTP for a fixed phone, looks up the code the backend issued for that phone, and logs in
 * with it and the OTP's correlation key. The tests then check what the store holds and which
 * backend paths were called, in order.
 */
package com.raltevo.android.vhbuildertools.auth2

import androidx.test.core.app.ApplicationProvider
import backend.APP_OTPS
import backend.APP_TOKEN_SECONDS
import backend.AppOtp
import backend.Backend
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.config.AppServiceGraph
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.MainApplication
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest
import it.nornevel.tag.StartedAppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's session against the stand-in backend, through the auth repository and authenticated
 * client of the started app's graph: the override after a LOG01 conflict, and the access token
 * refreshed once it expired, until the refresh token is refused and the session is over.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest : StartedAppTest() {
    /**
     * These casts expect the graph and its providers to be these concrete classes; any other type
     * throws ClassCastException when the test class is created.
     */
    private val graph = ApplicationProvider.getApplicationContext<MainApplication>().component as AppServiceGraph
    private val repository = graph.authApi.get() as AuthRepository
    private val store = graph.authStore.get() as AuthStore
    private val phone = "+393331234567"

    private fun AuthRepository.signIn() = runBlocking {
        val otp = (getOtp(GetOtpRequest(phone)) as LsdkResult.Success).value
        @Suppress("UNCHECKED_CAST")
        val code = (Backend.state[APP_OTPS] as Map<String, AppOtp>).getValue(phone).code
        login(LoginRequest(code, phone, "RSSMRA80A01H501U", otp.correlationKey))
    }

    @Test
    fun aConflictSavesTheOverrideTokenThatMovesTheSession() {
        assertTrue(repository.signIn() is LsdkResult.Success)
        // A second sign-in while the first session is active is refused with LOG01, and the store
        // then holds an override token.
        val conflict = repository.signIn() as LsdkResult.Error

        assertEquals("LOG01", conflict.getStructuredHttpException()?.code)
        assertTrue(store.loadAuthState().overrideToken != null)
        // The access token that overrideSession returns is the one the store keeps afterwards.
        val moved = runBlocking { repository.overrideSession(OverrideRequest(phone, "RSSMRA80A01H501U")) }
        assertEquals((moved as LsdkResult.Success).value.accessToken, store.loadAuthState().accessToken)
    }

    @Test
    fun anExpiredTokenIsRefreshedUntilTheRefreshTokenIsRefused() {
        // A 0 s lifetime makes the first access token expire at once. The 3600 s set afterwards
        // applies to the tokens issued by the refresh.
        Backend.state[APP_TOKEN_SECONDS] = 0L
        repository.signIn()
        val expired = store.loadAuthState().accessToken
        Backend.state[APP_TOKEN_SECONDS] = 3600L

        assertTrue(runBlocking { repository.logout() } is LsdkResult.Success)
        assertNotEquals(expired, store.loadAuthState().accessToken)
        // Logout with the expired token is refused, so the repository refreshes and retries:
        // logout, refresh, logout.
        assertEquals(listOf("/auth/logout", "/auth/refresh", "/auth/logout"), Backend.calls.map { it.path }.takeLast(3))

        // The logout ended the session: its refresh token is refused, and the 401 stands.
        assertTrue(runBlocking { repository.logout() } is LsdkResult.Error)
        // This time the refresh fails, and no logout follows it.
        assertEquals(listOf("/auth/logout", "/auth/refresh"), Backend.calls.map { it.path }.takeLast(2))
    }
}
