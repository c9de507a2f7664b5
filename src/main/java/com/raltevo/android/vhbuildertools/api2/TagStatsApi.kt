/*
 * Reads statistics for one tag, addressed by its serial number, as a suspend GET.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.GET
import retrofit2.http.Path

import eu.obvavik.lsdk.sampleapp.network.model.tag.TagStats

interface TagStatsApi {

    @GET("devices/{serialNumber}/stats")
    suspend fun getTagStats(
        @Path("serialNumber") serialNumber: String
    ): TagStats
}
