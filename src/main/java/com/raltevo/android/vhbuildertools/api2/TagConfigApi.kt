/*
 * Fetches per-device data for a tag by serial number: MQTT credentials, configuration commands and
 * a firmware update. The last two are chosen against the version the device reports.
 */
package com.raltevo.android.vhbuildertools.api2

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagConfigurationCommandsResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagFirmwareUpdate
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagMqttCredentials

interface TagConfigApi {

    @GET("devices/{serialNumber}/mqtt")
    suspend fun getMqttCredentials(
        @Path("serialNumber")
        serialNumber: String
    ): DgTagMqttCredentials

    /**
     * The firmware version is sent as the currentVersion query parameter, the same name the
     * firmware endpoint uses.
     */
    @GET("devices/{serialNumber}/commands")
    suspend fun getConfigurationCommands(
        @Path("serialNumber")
        serialNumber: String,
        @Query("currentVersion")
        firmwareVersion: String
    ): DgTagConfigurationCommandsResponse

    @GET("devices/{serialNumber}/firmware")
    suspend fun getFirmwareUpdate(
        @Path("serialNumber")
        serialNumber: String,
        @Query("currentVersion")
        currentFirmwareVersion: String
    ): DgTagFirmwareUpdate
}
