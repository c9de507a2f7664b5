/*
 * Sets and reads a device's bodyguard setting through a POST and a GET on the same path, keyed by
 * the device serial number.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardRequest
import eu.obvavik.lsdk.sampleapp.network.model.rescue.BodyguardResponse

interface BodyguardApi {
    /**
     * Has no return body, so a failure reaches the caller as an exception.
     */
    @POST("devices/{serialNumber}/bodyguard")
    suspend fun setBodyguard(@Path("serialNumber") serialNumber: String, @Body bodyguardRequest: BodyguardRequest)

    @GET("devices/{serialNumber}/bodyguard")
    suspend fun getBodyguard(@Path("serialNumber") serialNumber: String): BodyguardResponse
}
