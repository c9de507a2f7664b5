/*
 * Stand-in for the session-replay SDK's network monitoring (com.soltefen.mobile.net), which no registry
 * serves: the OkHttp interceptor the SDK puts into the app's clients. It times each exchange and hands it,
 * adapted by the app's HttpTransaction, to Glassbox.reportNetworkTransaction while a session runs.
 */
package com.soltefen.mobile.net

import com.soltefen.mobile.Glassbox
import okhttp3.Interceptor
import okhttp3.Response

object NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        if (Glassbox.getSessionId() != null) {
            Glassbox.reportNetworkTransaction(HttpTransaction(response, start, System.currentTimeMillis()))
        }
        return response
    }
}
