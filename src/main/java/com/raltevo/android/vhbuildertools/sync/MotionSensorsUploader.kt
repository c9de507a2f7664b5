/*
 * Converts recorded motion events into one DTO per payload type and writes them as a JSON savefile
 * in app-private storage. Later it reads them back and submits one SENSOR message per type through
 * the session manager. It then deletes the file and the event's sensor rows. The filename from
 * event.motionSensorsFilename is the only link between saving and uploading, so
 * saveMotionSensorsToFile must run before uploadMotionSensorsFromSavefile. If it has not, the read
 * fails and is logged, but cleanup still runs.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.session.SessionManager
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.MotionSensorsSavefile
import eu.obvavik.lsdk.api.models.SensorInfo
import eu.obvavik.lsdk.api.models.dto.LsdkMessageType
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.LsdkMessage
import eu.obvavik.lsdk.api.models.dto.sync.LsdkPayload
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.api.models.dto.sync.sensor.SensorPayloadDataDto
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import java.util.LinkedHashMap

/**
 * Serialises sensor data to disk and uploads it as [SensorPayloadDataDto] messages via
 * [SessionManager].
 */
class MotionSensorsUploader(
    private val appContext: Context,
    private val syncRepository: LsdkDataRepository,
    private val jsonConverter: JsonSerializer,
    private val logger: SdkLogger,
    private val messageSender: SessionManager,
    private val deviceInfoProvider: LsdkLocalStorage,
    private val userSessionProvider: UserSessionStorage,
) {

    /**
     * Converts raw [payloads] to [SensorPayloadDataDto] using the known [requiredDataTypes]
     * and [sensorInfoMap], then writes the result to a JSON savefile whose name matches
     * [LsdkSensorEvent.motionSensorsFilename].
     *
     * @return the converted DTO map.
     */
    suspend fun saveMotionSensorsToFile(
        event: LsdkSensorEvent,
        requiredDataTypes: List<LsdkPayloadType>,
        payloads: Map<LsdkPayloadType, List<MotionEvent>>,
        sensorInfoMap: Map<LsdkPayloadType, SensorInfo?>,
    ): Map<LsdkPayloadType, SensorPayloadDataDto> {
        // Payload types not listed in requiredDataTypes are dropped here, even if events were
        // recorded for them.
        val filteredPayloads = payloads.filterKeys { it in requiredDataTypes }

        // Types that cannot be converted are left out of the map
        val compressedPayload = LinkedHashMap<LsdkPayloadType, SensorPayloadDataDto>()
        // Looping over requiredDataTypes makes the LinkedHashMap keep that list's order. A
        // required type with no recorded events is still converted, using an empty list.
        for (payloadType in requiredDataTypes) {
            val values = filteredPayloads[payloadType] ?: emptyList()
            val sensorInfo = sensorInfoMap[payloadType]
            val dto = ConverterUtils.convertToSensorPayloadDataDto(
                payloadType, values, event.tripUuid, logger, event, sensorInfo, jsonConverter
            )
            // When the converter returns null for a type, that type is left out of both the
            // savefile and the returned map.
            if (dto != null) {
                compressedPayload[payloadType] = dto
            }
        }

        // A failure to serialise or write is only logged. The converted map is still returned, so
        // the caller can upload it directly even when no savefile exists.
        try {
            val savefile = MotionSensorsSavefile(compressedSensorsEventsMap = compressedPayload)
            val vehicleSensorsEventsJson = jsonConverter.toJson(savefile)
            // MODE_PRIVATE replaces any earlier file with the same name rather than appending to
            // it.
            appContext.openFileOutput(event.motionSensorsFilename, Context.MODE_PRIVATE)
                .use { stream -> stream.write(vehicleSensorsEventsJson.toByteArray(Charsets.UTF_8)) }
        } catch (e: Exception) {
            logger.error(e, "saveMotionSensorsToFile failed for ${e.message}")
        }
        return compressedPayload
    }

    /** Removes the savefile and marks all sensor data in the DB as synched. */
    suspend fun deleteSensorDataAndMarkSynched(event: LsdkSensorEvent) {
        val filename = event.motionSensorsFilename
        // deleteFile returns false when the file is missing, for example after a failed save. This
        // is only logged, and the database cleanup below still runs.
        if (!appContext.deleteFile(filename)) {
            logger.error(IllegalStateException("deleteMotionSensorsFiles failed, filename: $filename"))
        }
        syncRepository.database.sensorEventDao().deleteSynched(listOf(event.id))
        syncRepository.database.sensorEventDao().deleteSynched(listOf(event.id))
        AppLogger.log("deleteSensorDataAndMarkSynched completed")
    }

    /**
     * Serialises each entry in [compressedPayloads] as a [LsdkPayload] and hands it to
     * [SessionManager].
     */
    suspend fun uploadMotionSensors(
        compressedPayloads: Map<LsdkPayloadType, SensorPayloadDataDto?>,
        event: LsdkSensorEvent,
        requiredDataTypes: List<LsdkPayloadType>,
    ) {
        val tripUuid = event.tripUuid
        // The trip is looked up only when the event carries a tripUuid; otherwise trip stays null
        // and the fallbacks below apply.
        val trip = tripUuid?.let { syncRepository.getTripByUuid(it) }
        // Device info comes from the first available source: the stored trip, which supplies its
        // recorded app and SDK versions; then the event's tagInfo, combined with current versions;
        // otherwise the upload is abandoned.
        val lsdkDevice = if (trip != null) {
            val tagInfo = ConverterUtils.extractTagInfo(trip, jsonConverter, logger)
            DeviceInfoUtils.getLsdkDevice(
                appContext,
                trip.appVersion,
                trip.lsdkVersion,
                deviceInfoProvider.getOrCreateDeviceId(),
                tagInfo,
            )
        } else {
            // This is the case where we could not find the trip in the database, so we force the app and lsdk version to the current one
            if (event.tagInfo != null) {
                logger.warn(
                    """
                    uploadMotionSensors tripUuid is null, appVersion and lsdkVersion are forced to current version
                    """.trimIndent()
                )
                // The tripUuid is passed here because there is no trip object to take it from.
                val tagInfo = ConverterUtils.extractTagInfo(event.tagInfo, jsonConverter, logger, tripUuid)
                DeviceInfoUtils.getLsdkDevice(
                    appContext,
                    deviceInfoProvider.getAppVersion(),
                    "1.17.1",
                    deviceInfoProvider.getOrCreateDeviceId(),
                    tagInfo,
                )
            } else {
                logger.error(
                    IllegalStateException(
                        "uploadMotionSensors failed, could not generate LsdkDevice without trip and tagInfo, " +
                                "tripUuid: $tripUuid, tagInfo: ${event.tagInfo}"
                    )
                )
                // Returning here means no message is submitted for any payload type, and the
                // caller still proceeds with cleanup.
                return
            }
        }
        // Without a stored trip, messages use the default recording device from
        // TripDetectionSettings.
        val recordingDevice = trip?.recordingDevice ?: TripDetectionSettings.defaultRecordingDevice()
        // Types that are missing from the map, or mapped to null, are skipped. Messages are
        // submitted in the order of requiredDataTypes.
        for (payload in requiredDataTypes) {
            val dto = compressedPayloads[payload]
            if (dto != null) {
                // The username is null when there is no user session, and the message is still
                // sent.
                val message = LsdkMessage(
                    LsdkMessageType.SENSOR,
                    LsdkPayload(payload, dto, recordingDevice),
                    lsdkDevice,
                    userSessionProvider.userSession?.username,
                )
                messageSender.submitUpdate(message)
            }
        }
    }

    /**
     * Convenience method: reads the savefile, upload it and then ensure it's removed.
     */
    suspend fun uploadMotionSensorsFromSavefile(event: LsdkSensorEvent) {
        // savefile stays null if the file cannot be opened or its JSON cannot be parsed, because
        // both failures are caught below.
        var savefile: MotionSensorsSavefile? = null
        try {
            val vehicleSensorsEventsJson =
                appContext.openFileInput(event.motionSensorsFilename)
                    .use { it.readBytes().toString(Charsets.UTF_8) }
            savefile = jsonConverter.fromJson(MotionSensorsSavefile::class.java, vehicleSensorsEventsJson)
        } catch (e: Exception) {
            logger.error(e, "loadMotionSensorsToFile failed for ${e.message}")
        }
        if (savefile != null) {
            // The upload list is every payload type flagged as a sensor, plus TAG_ACCELEROMETER.
            val requiredSensors = LsdkPayloadType.values().filter { it.sensor }
            val requiredPayloadTypes = requiredSensors + LsdkPayloadType.TAG_ACCELEROMETER
            val compressedPayloads = savefile.compressedSensorsEventsMap
            uploadMotionSensors(compressedPayloads, event, requiredPayloadTypes)
        } else {
            logger.error(IllegalStateException("uploadMotionSensorsFromSavefile savefile is null, skipped"))
        }
        // Because cleanup runs unconditionally, a savefile that fails to load has its file and
        // database rows removed without any upload.
        deleteSensorDataAndMarkSynched(event) // Remove the row even if savefile is null
    }

}
