/*
 * Declares Retrofit suspend endpoints to read a device's anomalies by serial number, read the
 * user's live anomalies and post a resolution. Retrofit generates the implementation, and each
 * call runs as a coroutine.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomaliesModel
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyLive
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyTop3Model
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.ResolveAnomaly

interface AnomalyApi{

    @GET("devices/{serialNumber}/anomalies")
    suspend fun getAnomalies(
        @Path("serialNumber") serialNumber: String,
    ): AnomaliesModel

    @GET("devices/{serialNumber}/last-anomalies")
    suspend fun getLastAnomalies(
        @Path("serialNumber") serialNumber: String,
    ): List<AnomalyTop3Model>

    @GET("user/anomalies/live")
    suspend fun getLiveAnomalies(): List<AnomalyLive>

    /**
     * Returns Unit, so the caller learns the outcome only from normal completion or from a thrown
     * error.
     */
    @POST("user/anomalies/resolve")
    suspend fun resolveAnomaly(@Body resolveAnomaly: ResolveAnomaly)
}
