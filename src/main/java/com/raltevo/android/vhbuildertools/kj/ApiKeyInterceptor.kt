package com.raltevo.android.vhbuildertools.kj

import okhttp3.Interceptor
import okhttp3.Response

// Adds the API key header to every outgoing request.
object ApiKeyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends, so a request that already has x-api-key ends up with two values.
        val builder = originalRequest.newBuilder()
            .addHeader("x-api-key", "YOUR_API_KEY")

        val request = builder.build()
        return chain.proceed(request)
    }

}
