package com.raltevo.android.vhbuildertools.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The refresh client's only interceptor: `auth/refresh` carries the refresh token in its body, so
 * any Authorization header (an expired access token) is dropped before the call goes out.
 */
class RefreshTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().removeHeader("Authorization").build())
}
