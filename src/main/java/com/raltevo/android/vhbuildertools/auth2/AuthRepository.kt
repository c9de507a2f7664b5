/*
 * Implements AuthApi over the LoginApi service, turning each call into an LsdkResult and keeping
 * the session in AuthStore up to date. Login and old-user recovery results both go through
 * saveSessionFromResult. On success it stores the access and refresh tokens. On an HTTP conflict
 * it stores only the override token from the response header. overrideSession then reads that
 * stored token, sends it with its request, and on success replaces it with fresh tokens. So a
 * conflicting login must come before an override for the token to be present.
 */
package com.raltevo.android.vhbuildertools.auth2

import com.raltevo.android.vhbuildertools.api.AuthApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.logging.mapApiResult
import com.raltevo.android.vhbuildertools.api2.LoginApi
import com.raltevo.android.vhbuildertools.auth4.AuthState
import com.raltevo.android.vhbuildertools.auth4.AuthStore

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.HttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.LoginResponse
import eu.obvavik.lsdk.sampleapp.network.model.login.OverrideRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.RecoverOldUserRequest

import retrofit2.Response

internal class AuthRepository(
    private val service: LoginApi,
    private val sessionStore: AuthStore,
) : AuthApi {

    override suspend fun getOtp(request: GetOtpRequest): LsdkResult<GetOtpResponse> = apiCall {
        service.requestOtp(request)
    }

    override suspend fun login(request: LoginRequest): LsdkResult<LoginResponse> = apiCall {
        service.login(request)
    }
        .also { saveSessionFromResult(it) }

    /**
     * The mapper ignores the Response<Void>, so a successful call yields Unit; nothing in
     * sessionStore is changed here.
     */
    override suspend fun logout(): LsdkResult<Unit> = mapApiResult({ _: Response<Void> -> }) {
        service.logout()
    }

    override suspend fun recoverOldUser(request: RecoverOldUserRequest): LsdkResult<LoginResponse> = apiCall {
        service.recoverOldUser(request)
    }
        .also { saveSessionFromResult(it) }

    override suspend fun overrideSession(request: OverrideRequest): LsdkResult<LoginResponse> {
        // The token is read before the call; when none is stored, orEmpty passes an empty string
        // instead of null.
        val overrideToken = sessionStore.loadAuthState().overrideToken.orEmpty()

        return apiCall {
            service.override(overrideToken, request)
        }.apply {
            // This is checked inline, not through saveSessionFromResult, so a conflict on this
            // call saves no new override token.
            if (this is LsdkResult.Success) {
                sessionStore.saveAuthState(AuthState(value.accessToken, value.refreshToken))
            }
        }
    }

    /**
     * Accepts any result type, but the success branch casts to LoginResponse, so it must only
     * receive login-shaped results as its two callers pass.
     */
    private fun saveSessionFromResult(result: LsdkResult<*>) {
        if (result is LsdkResult.Success<*>) {
            val login = result.value as LoginResponse
            sessionStore.saveAuthState(AuthState(login.accessToken, login.refreshToken))
        }

        if (result is LsdkResult.Error) {
            val exception = result.getStructuredHttpException()
            // A conflict carries the token needed for a later override request.
            if (exception?.httpException?.code() == HttpExceptionCode.CONFLICT.code) {
                // Only the first Override-Token value is used. If the header is absent, nothing is
                // saved. The headers map holds the names lowercased (OkHttp's toMultimap).
                val token = exception.headers.getOrDefault("override-token", emptyList()).firstOrNull()

                token?.let {
                    // Saving replaces the stored state with one built only from the override
                    // token.
                    sessionStore.saveAuthState(
                        AuthState(overrideToken = it),
                    )
                }
            }
        }
    }
}
