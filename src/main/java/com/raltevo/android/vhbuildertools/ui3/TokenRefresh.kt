package com.raltevo.android.vhbuildertools.ui3

import com.raltevo.android.vhbuildertools.uo.Response
import eu.obvavik.lsdk.sampleapp.network.model.auth.RefreshResponse

/**
 * Gets a new token pair for the stored session: the authenticated client's AuthInterceptor calls it
 * (TokenRefresher against auth/refresh, UnauthorizedRefresher in mock mode).
 */
interface TokenRefresh {
    suspend fun refreshToken(): Response<RefreshResponse>?
}
