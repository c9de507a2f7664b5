package com.raltevo.android.vhbuildertools.ui3

import com.raltevo.android.vhbuildertools.auth4.AuthState
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.uo.Response
import com.raltevo.android.vhbuildertools.api2.RefreshTokenApi
import eu.obvavik.lsdk.sampleapp.network.model.auth.RefreshRequest
import eu.obvavik.lsdk.sampleapp.network.model.auth.RefreshResponse

class TokenRefresher(
    private val api: RefreshTokenApi,
    private val tokenStore: AuthStore
) : TokenRefresh {
    /**
     * Returns null without calling the api when no refresh token is stored.
     */
    override suspend fun refreshToken(): Response<RefreshResponse>? {
        val authState = tokenStore.loadAuthState()
        return authState.refreshToken?.let {
            api.refreshToken(RefreshRequest(it)).also {
                // On success only the access token changes; the refresh token and override token are kept.
                // An empty body stores a null access token.
                if (it.isSuccessful) {
                    // save new token
                    tokenStore.saveAuthState(
                        AuthState(
                            accessToken = it.body()?.accessToken,
                            refreshToken = authState.refreshToken,
                            overrideToken = authState.overrideToken
                        )
                    )
                }
            }
        }
    }
}
