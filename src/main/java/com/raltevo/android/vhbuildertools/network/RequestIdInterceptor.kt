package com.raltevo.android.vhbuildertools.network

import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * Gives every request of the app's clients its own Request-Id header, so a failed call can be
 * matched with the backend's side (the error handling and the crash reports quote it).
 */
class RequestIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Request-Id", UUID.randomUUID().toString()).build())
}
