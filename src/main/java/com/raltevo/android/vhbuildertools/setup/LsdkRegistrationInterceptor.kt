package com.raltevo.android.vhbuildertools.setup

import eu.obvavik.lsdk.api.RegistrationEnvConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * In mock mode the registration calls go to the registration environment, which takes that
 * environment's API key (the same x-api-key header as the app-info and SDK clients).
 */
class LsdkRegistrationInterceptor(private val config: RegistrationEnvConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("x-api-key", config.apiKey).build())
}
