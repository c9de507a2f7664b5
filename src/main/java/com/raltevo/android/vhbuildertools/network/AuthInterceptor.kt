package com.raltevo.android.vhbuildertools.network

import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.ui3.TokenRefresh
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The main client's Bearer authentication: each request carries the stored access token, and a
 * 401 answer (this is also the client's authenticator) gets one refresh through the TokenRefresher
 * (auth/refresh) and a retry with the new token. Without a new token the 401 stands.
 */
class AuthInterceptor(
    private val authStore: AuthStore,
    private val tokenRefresher: TokenRefresh,
) : Interceptor, Authenticator {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = authStore.loadAuthState().accessToken
        val request = chain.request()
        return chain.proceed(if (token == null) request else request.withToken(token))
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // One refresh per request: a retry that is refused again is given up.
        if (response.priorResponse != null) return null
        val refreshed = runBlocking { tokenRefresher.refreshToken() }
        if (refreshed?.isSuccessful != true) return null
        val token = authStore.loadAuthState().accessToken ?: return null
        return response.request.withToken(token)
    }

    private fun Request.withToken(token: String): Request =
        newBuilder().header("Authorization", "Bearer $token").build()
}
