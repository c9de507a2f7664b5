package com.raltevo.android.vhbuildertools.dgtag

import com.raltevo.android.vhbuildertools.api2.TagConfigApi
import com.raltevo.android.vhbuildertools.logging.apiCall
import com.raltevo.android.vhbuildertools.logging.mapApiResult
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagConfigurationCommand
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagConfigurationCommandsResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagFirmwareUpdate
import eu.obvavik.lsdk.sampleapp.network.model.tag.DgTagMqttCredentials

/**
 * The tag's backend calls DgTagController makes (its FirmwareRemoteSource): configuration commands
 * and firmware for the tag's current firmware version, and the tag's MQTT credentials. Each call
 * goes through apiCall, so failures come back as LsdkResult.Error (a StructuredHttpException when
 * the server sent an error body).
 */
class DgTagRemoteSource(private val service: TagConfigApi) {

    suspend fun fetchConfigurationCommands(serialNumber: String, firmwareVersion: String): LsdkResult<List<DgTagConfigurationCommand>> =
        mapApiResult(DgTagConfigurationCommandsResponse::commands) { service.getConfigurationCommands(serialNumber, firmwareVersion) }

    suspend fun fetchFirmwareUpdate(serialNumber: String, currentFirmwareVersion: String): LsdkResult<DgTagFirmwareUpdate> =
        apiCall { service.getFirmwareUpdate(serialNumber, currentFirmwareVersion) }

    suspend fun fetchMqttCredentials(serialNumber: String): LsdkResult<DgTagMqttCredentials> =
        apiCall { service.getMqttCredentials(serialNumber) }
}
