/*
 * Uploads a tag's position with PUT and reads it back either as the last position record or as
 * latitude and longitude. Every path is keyed by serial number.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionLogRequest
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLastPositionResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagLatLonPositionResponse

interface TagPositionApi {

    /**
     * Uses PUT with no return value, so a failed upload arrives as a thrown exception.
     */
    @PUT("devices/{serialNumber}/position")
    suspend fun postPosition(
        @Path("serialNumber") serialNumber: String,
        @Body lastPositionLogRequest: TagLastPositionLogRequest
    )

    @GET("devices/{serialNumber}/position")
    suspend fun getLastPosition(
        @Path("serialNumber") serialNumber: String
    ): TagLastPositionResponse

    @GET("devices/{serialNumber}/latlon-position")
    suspend fun getLatLonPosition(
        @Path("serialNumber") serialNumber: String
    ): TagLatLonPositionResponse
}
