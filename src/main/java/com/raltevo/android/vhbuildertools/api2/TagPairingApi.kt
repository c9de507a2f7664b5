/*
 * Handles tag pairing for a device serial number. initPairing returns a TagConfiguration for the
 * serial number and an app id, while status updates and old-tag recovery post request bodies.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import eu.obvavik.lsdk.sampleapp.network.model.tag.RecoverOldTagRequest
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagConfiguration
import eu.obvavik.lsdk.sampleapp.network.model.tag.UpdateTagPairingStatusRequest

interface TagPairingApi {

    @GET("devices/{serialNumber}/pairing/init")
    suspend fun initPairing(
        @Path("serialNumber")
        serialNumber: String, @Query("appId")
        appId: String
    ): TagConfiguration

    /**
     * Returns Response<Void>, so a non-2xx status is handed back rather than thrown. The caller
     * has to check isSuccessful.
     */
    @POST("devices/{serialNumber}/recover-old-tag")
    suspend fun recoverOldTag(
        @Path("serialNumber") serialNumber: String,
        @Body recoverOldTagRequest: RecoverOldTagRequest
    ): Response<Void>

    @POST("devices/{serialNumber}/pairing/status")
    suspend fun updatePairingStatus(
        @Path("serialNumber") serialNumber: String,
        @Body updateTagPairingStatusRequest: UpdateTagPairingStatusRequest
    ): Response<Void>
}
