/*
 * Fetches application info from the config endpoint as a Retrofit suspend call.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.GET

import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse

interface ConfigApi {

    @GET("config/info")
    suspend fun getAppInfo(): AppInfoResponse
}
