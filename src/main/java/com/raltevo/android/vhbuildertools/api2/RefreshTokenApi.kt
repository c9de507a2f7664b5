/*
 * Posts a refresh request and returns the raw Response. Callers check the status and read a
 * nullable body rather than catching HTTP errors.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import eu.obvavik.lsdk.sampleapp.network.model.auth.RefreshRequest
import eu.obvavik.lsdk.sampleapp.network.model.auth.RefreshResponse

interface RefreshTokenApi {
    @POST("auth/refresh")
    suspend fun refreshToken(@Body refreshRequest: RefreshRequest): Response<RefreshResponse>
}
