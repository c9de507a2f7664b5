package com.raltevo.android.vhbuildertools.network

import android.content.Context
import android.os.Build
import com.raltevo.android.vhbuildertools.sensing.AppIdProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend which client calls: the app id the user is known by (AppIdProvider) and the
 * app's and the device's versions, on every request of the app's clients.
 */
class ClientInfoInterceptor(
    private val context: Context,
    private val appIdProvider: AppIdProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val request = chain.request().newBuilder()
            .header("App-Id", appIdProvider.getAppId().orEmpty())
            .header("App-Version", version)
            .header("Os", "android")
            .header("Os-Version", Build.VERSION.RELEASE.orEmpty())
            .build()
        return chain.proceed(request)
    }
}
