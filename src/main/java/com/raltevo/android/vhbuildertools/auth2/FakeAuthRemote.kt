/*
 * Simulates the auth backend without any network, using delays and fixed responses. getOtp records
 * the phone number in a field that login later checks, so one chosen number makes login fail.
 * Login, old-user recovery and override all end in fetchCredentialsAndLogin. That method takes a
 * username and password from LsdkStarter and saves fixed tokens to AuthStore. Logout clears the
 * store through AuthStore.logout.
 */
package com.raltevo.android.vhbuildertools.auth2

import com.raltevo.android.vhbuildertools.api.AuthApi
import kotlinx.coroutines.delay
import com.raltevo.android.vhbuildertools.lsdkstartup.LsdkStarter
import com.raltevo.android.vhbuildertools.auth4.AuthState
import com.raltevo.android.vhbuildertools.auth4.AuthStore

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.RecoverOldUserRequest

internal class FakeAuthRemote(
    private val sessionStore: AuthStore,
    private val authSource: LsdkStarter,
) : AuthApi {

    /**
     * Stays empty until getOtp runs; a login before any getOtp compares against it and goes on to
     * succeed.
     */
    private var phoneNumber: String = ""

    override suspend fun getOtp(request: GetOtpRequest): LsdkResult<GetOtpResponse> {
        // delay suspends the coroutine to mimic latency without blocking the thread.
        delay(1500)
        phoneNumber = request.phoneNumber
        return LsdkResult.Success(
            GetOtpResponse(
                phoneNumber,
                "123",
                5,
                60L,
                20,
            ),
        )
    }

    override suspend fun login(request: LoginRequest): LsdkResult<LoginResponse> {
        // This number simulates an exhausted OTP.
        if (phoneNumber == "+390011223344") {
            // The error returns before anything is saved, so the stored session is left as it was.
            return LsdkResult.Error(
                StructuredHttpException(
                    "OTP max attempts",
                    "OTP02",
                    "1234",
                ),
            )
        }

        return fetchCredentialsAndLogin()
    }

    override suspend fun logout(): LsdkResult<*> {
        delay(1000)
        sessionStore.logout()
        // Success is built with no value, matching this method's LsdkResult<*> return type.
        return LsdkResult.Success()
    }

    override suspend fun recoverOldUser(request: RecoverOldUserRequest): LsdkResult<LoginResponse> {
        return fetchCredentialsAndLogin()
    }

    override suspend fun overrideSession(request: OverrideRequest): LsdkResult<LoginResponse> {
        return fetchCredentialsAndLogin()
    }

    private suspend fun fetchCredentialsAndLogin(): LsdkResult<LoginResponse> {
        // Suspends until LsdkStarter returns; its username and password are copied into the
        // response.
        val credentialsByCode = authSource.startReallyLsdk()

        val sessionToken = LoginResponse(
            "123",
            "1234",
            3600,
            credentialsByCode.username,
            credentialsByCode.password,
        )

        // Saved before returning, so the store already holds the tokens when the caller sees
        // Success.
        sessionStore.saveAuthState(
            AuthState(sessionToken.accessToken, sessionToken.refreshToken),
        )

        return LsdkResult.Success(sessionToken)
    }
}
