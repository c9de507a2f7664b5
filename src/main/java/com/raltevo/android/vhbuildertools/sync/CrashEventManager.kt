/*
 * Turns a crash sensor event into two stored and synced crash records: an immediate notification
 * with at most one nearby recent location, then, after a 30-second suspension, a validation
 * carrying every stored location in a window around the crash. handleCrashEvent drives this order,
 * and each insert helper writes to the repository before passing the same record to the crash
 * sender. The notification reads recentEvents, which is replaced on each start. Both records set
 * trip state from whether a trip uuid exists and location state from whether any location was
 * found.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import eu.obvavik.lsdk.utils.nowInMillis as nowMillis
import com.raltevo.android.vhbuildertools.util.SensorDataBatch
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto.CrashLocationState
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto.CrashPhase
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto.CrashTripState
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto.CrashValue
import eu.obvavik.lsdk.api.models.dto.sync.data.location.LocationDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.nowInMillis
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.delay

class CrashEventManager(
    context: Context,
    logger: SdkLogger,
    private val database: LsdkDataRepository,
    private val deviceInfo: LsdkLocalStorage,
    private val gson: JsonSerializer,
    private val crashSender: CrashSyncManager,
) : BaseLsdkManager(context, database, logger) {
    override val feature = LsdkFeature.CRASH
    override val lifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions = emptySet<PermissionRequirement>()
    /**
     * Created with 40 as its constructor argument and replaced in onStart, so each start begins
     * with a new batch rather than events kept from an earlier run.
     */
    var recentEvents = SensorDataBatch<LsdkEvent>(40)

    override suspend fun onStart() {
        recentEvents = SensorDataBatch(40)
    }

    override suspend fun onStop() {
    }

    private suspend fun insertCrashNotification(
        event: LsdkSensorEvent,
        locationDto: LocationDto?,
        tripUuid: String?
    ) {
        // With no sensorEventId, the error is logged and the method returns, so no notification
        // record is stored or synced for this event.
        if (event.sensorEventId == null) {
            val exception = IllegalStateException("insertCrashNotificationEvent failed, cause: event.sensorEventId is null")
            logger.error(exception)
            return
        }

        // A null location gives an empty list, so locations is serialized as an empty JSON list
        // rather than as null.
        val locationDtos = listOfNotNull(locationDto)
        // Example: tripUuid null gives OUTSIDE_TRIP, and locationDto null gives
        // INCOMPLETE_ENRICHMENT; both present gives OK for each.
        val tripState = if (tripUuid == null) CrashTripState.OUTSIDE_TRIP else CrashTripState.OK
        val locationState = if (locationDto == null) CrashLocationState.INCOMPLETE_ENRICHMENT else CrashLocationState.OK
        val recordingDevice = TripDetectionSettings.getRecordingDevice()

        val crash = LsdkCrash(
            uuid = UUID.randomUUID().toString(),
            ts = nowMillis(),
            tripUuid = tripUuid,
            tagTsNullable = null,
            type = CrashPhase.CRASH_NOTIFICATION,
            value = CrashValue.CRASH,
            tripState = tripState,
            locationState = locationState,
            locations = gson.toJson(locationDtos),
            lsdkExtra = gson.toJson(event),
            tagIdNullable = null,
            crashTriggerType = event.type,
            sensorEventId = event.sensorEventId,
            tagSerialNumberNullable = null,
            appVersion = deviceInfo.getAppVersion(),
            recordingDevice = recordingDevice,
            tagInfo = null,
        )

        // The record is inserted first, then handed to the sender with the same recordingDevice
        // value it was built with.
        database.insertCrash(crash)
        crashSender.syncCrash(recordingDevice, crash)
    }

    private suspend fun insertCrashValidation(
        event: LsdkSensorEvent,
        locationDtos: List<LocationDto>,
        tripUuid: String?
    ) {
        // Same guard as the notification: a missing sensorEventId logs an error and skips both
        // insert and sync.
        if (event.sensorEventId == null) {
            val exception = IllegalStateException("insertCrashValidationEvent failed, cause: event.sensorEventId is null")
            logger.error(exception)
            return
        }

        val tripState = if (tripUuid == null) CrashTripState.OUTSIDE_TRIP else CrashTripState.OK
        // Location state depends only on the list being empty, not on how many locations it holds.
        val locationState = if (locationDtos.isEmpty()) CrashLocationState.INCOMPLETE_ENRICHMENT else CrashLocationState.OK
        val recordingDevice = TripDetectionSettings.getRecordingDevice()

        val crash = LsdkCrash(
            uuid = UUID.randomUUID().toString(),
            ts = nowMillis(),
            tripUuid = tripUuid,
            tagTsNullable = null,
            type = CrashPhase.CRASH_VALIDATION,
            value = CrashValue.CRASH,
            tripState = tripState,
            locationState = locationState,
            locations = gson.toJson(locationDtos),
            lsdkExtra = gson.toJson(event),
            tagIdNullable = null,
            crashTriggerType = event.type,
            sensorEventId = event.sensorEventId,
            tagSerialNumberNullable = null,
            appVersion = deviceInfo.getAppVersion(),
            recordingDevice = recordingDevice,
            tagInfo = null,
        )

        database.insertCrash(crash)
        crashSender.syncCrash(recordingDevice, crash)
    }

    /**
     * Suspends the calling coroutine for about 30 seconds between the two records, so the caller
     * is held until validation is stored.
     */
    internal suspend fun handleCrashEvent(event: LsdkSensorEvent) {
        // location of a recent event that is at most 10 seconds old
        val locationDto = recentEvents.toList().sortedBy { abs(it.eventDatetime - event.ts) }.firstOrNull {
            // Candidates are ordered by closeness to event.ts, but the age check is against the
            // current time. Example: event.ts 100_000 and now 111_000: an event at 100_500 is
            // 10_500 old and skipped, so the next closest within 10 seconds of now is used, or
            // null if none.
            nowInMillis() - it.eventDatetime <= 10_000L
        }?.let { with(ConverterUtils) { it.convertToLocationDto(gson) } }

        // Read before the delay; the validation reads currentTripUuid again, so the two records
        // can carry different trip uuids if it changed during the wait.
        val tripUuid = TripManager.currentTripUuid
        insertCrashNotification(event, locationDto, tripUuid)

        // wait 30 seconds before validating the crash
        delay(30_000L)

        // locations from 6 seconds before to 31 seconds after the crash
        val beginTimestamp = event.ts - 6_000
        // Example: event.ts 100_000 gives a window from 94_000 to 131_000.
        val endTimestamp = event.ts + 31_000

        val locationEvents = database.getLocationsEventsBeforeAndAfterTimestamp(beginTimestamp, endTimestamp)

        insertCrashValidation(event, ConverterUtils.convertToLsdkLocationsDto(locationEvents, gson), TripManager.currentTripUuid)
    }
}
