/*
 * Uploads locally stored crash records and sensor events and then removes what was sent. syncAll
 * runs the steps in a fixed order: sensor events first, then crashes grouped by trip, then crashes
 * without a trip, then the clean-up tasks. Crashes that share a trip get one LsdkDevice, built
 * from a crash's tag info or else from the trip record. That device is reused for every 100-row
 * batch of the trip. Each crash without a trip resolves its own device and is sent alone. Rows are
 * deleted only after their upload call returns without throwing.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.os.CancellationSignal

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.InnerTagInfo
import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.dto.LsdkMessageType
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.LsdkDevice
import eu.obvavik.lsdk.api.models.dto.sync.LsdkMessage
import eu.obvavik.lsdk.api.models.dto.sync.LsdkPayload
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.ExceptionUtils

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.database.CrashListQuery
import com.raltevo.android.vhbuildertools.database.ScalarQueryTask
import com.raltevo.android.vhbuildertools.database.CrashListQueryCopy
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.database.SensorEventQuery
import com.raltevo.android.vhbuildertools.database.CrashQueryTask
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.session.SessionManager
import com.raltevo.android.vhbuildertools.persistence.QueryExecutor
import com.raltevo.android.vhbuildertools.sqlite.SqlStatement
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.tasks.DaoTask

/**
 * Synchronizes stored crashes and sensor events.
 *
 * Crashes are uploaded in batches per trip together with the resolved [LsdkDevice],
 * sensor events are uploaded one by one via [SensorSyncManager].
 */
class CrashSyncManager(
    private val logger: SdkLogger,
    private val context: Context,
    private val repository: LsdkDataRepository,
    private val jsonSerializer: JsonSerializer,
    private val apiClient: SessionManager,
    private val deviceIdProvider: LsdkLocalStorage,
    private val sessionProvider: UserSessionStorage,
    private val sensorSync: SensorSyncManager
) {
    /**
     * Embedded tag info takes precedence: when it is present, the extracted result is returned
     * even if null, and the serial-number lookup is not tried. The method returns null only when
     * the crash has neither tag info nor a serial number, or when the lookup finds no tag.
     */
    private suspend fun resolveCrashTagInfo(crash: LsdkCrash): InnerTagInfo? {
        // First check if crash has embedded tag info
        crash.tagInfo?.let {
            return ConverterUtils.extractTagInfo(it, jsonSerializer, logger, crash.tripUuid)
        }

        // Otherwise, lookup by serial number
        crash.tagSerialNumberNullable?.let { serialNumber ->
            val tagInfo = repository.database.tagDao().getBySerialNumber(serialNumber)
            return tagInfo?.toInnerTagInfo()
        }

        return null
    }

    /**
     * Exceptions are logged and not rethrown, so a failure here does not stop the caller's loop
     * over other crashes.
     */
    suspend fun syncCrash(recordingDevice: LsdkRecordingDevice, crash: LsdkCrash) {
        try {
            val tagInfo = resolveCrashTagInfo(crash)

            val device = DeviceInfoUtils.getLsdkDevice(
                context,
                crash.appVersion,
                crash.lsdkVersion,
                deviceIdProvider.getOrCreateDeviceId(),
                tagInfo
            )
            val crashes = listOf(crash)
            // If the crash cannot be converted to a DTO, nothing is sent, but the deletion below
            // still runs and removes the crash.
            uploadCrashes(recordingDevice, device, crashes)

            // delete crashes that were synced
            repository.deleteCrashes(crashes)
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    suspend fun syncCrashesForTrip(recordingDevice: LsdkRecordingDevice, device: LsdkDevice, tripUuid: String?) {
        val limit = 100
        val countDao = repository.database.crashDao()
        val countStatement = SqlStatement.acquire(
            1,
            "SELECT COUNT(*) FROM lsdk_crashes where trip_uuid = ? and sync_firehose = 0"
        )
        if (tripUuid == null) {
            countStatement.bindNull(1)
        } else {
            countStatement.bindString(1, tripUuid)
        }
        // The count query sits outside the per-batch try, so a failure here propagates out of this
        // method to the caller.
        val count = (QueryExecutor.executeQuery(
            countDao.db,
            CancellationSignal(),
            ScalarQueryTask(countDao, countStatement, 1)
        ) as Number).toInt()
        // For example, a count of 250 gives 250 / 100 + 1 = 3 chunks, so the loop below runs 4
        // times. The loop stops early only when a batch comes back empty.
        val numberOfChunks = (count / limit) + 1
        // the range includes numberOfChunks itself, so one more batch than chunks is fetched
        repeat(numberOfChunks + 1) {
            // Each batch is wrapped separately, so one failed batch is logged and the remaining
            // iterations still run.
            try {
                val dao = repository.database.crashDao()
                val statement = SqlStatement.acquire(
                    2,
                    "SELECT * FROM lsdk_crashes where trip_uuid = ? and sync_firehose = 0 ORDER BY ts LIMIT ?"
                )
                if (tripUuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, tripUuid)
                }
                statement.bindLong(2, limit.toLong())
                // There is no offset: each pass takes the oldest 100 unsynced rows. This works
                // because the previous pass deleted its rows. If a deletion fails, the same rows
                // are fetched again.
                val crashes = QueryExecutor.executeQuery(dao.db, CancellationSignal(), CrashListQuery(dao, statement))
                if (crashes.isNotEmpty()) {
                    uploadCrashes(recordingDevice, device, crashes)
                    repository.deleteCrashes(crashes)
                }

            } catch (e: Exception) {
                logger.error(e)
            }
        }
    }

    private suspend fun uploadCrashes(
        recordingDevice: LsdkRecordingDevice,
        device: LsdkDevice,
        crashes: List<LsdkCrash>
    ) {
        // Crashes whose conversion yields null are silently dropped from the payload.
        val crashDtos = crashes.mapNotNull { ConverterUtils.convertToCrashDto(it, jsonSerializer) }
        if (crashDtos.isEmpty()) return

        val payload = LsdkPayload(LsdkPayloadType.CRASH, crashDtos, recordingDevice)
        // The username is optional; a missing user session sends null rather than failing.
        val message = LsdkMessage(LsdkMessageType.DATA, payload, device, sessionProvider.userSession?.username)
        apiClient.submitMetric(message)
    }

    /**
     * Runs the clean-up tasks on the sensor event and crash tables. Called at the end of [syncAll].
     */
    internal suspend fun flushPendingData() {
        val sensorEventDao = repository.database.sensorEventDao()
        QueryExecutor.execute(sensorEventDao.db, DaoTask(sensorEventDao, 2))
        val crashDao = repository.database.crashDao()
        QueryExecutor.execute(crashDao.db, DaoTask(crashDao, 5))
    }

    /**
     * Runs only sequentially. flushPendingData is reached only if every earlier step completes
     * without throwing. The first thrown exception ends the run and becomes an error result.
     */
    suspend fun syncAll() = try {
        syncSensorEvents()
        syncCrashesWithTrips()
        syncCrashesWithoutTrip()
        flushPendingData()
        LsdkResult.Success()
    } catch (e: Exception) {
        when {
            // Offline-network failures get a dedicated error reason so callers can tell them apart
            // from other failures.
            ExceptionUtils.isNetworkOfflineException(e) ->
                LsdkResult.Error(e, LsdkResult.ErrorReason.FORCE_SYNC_NETWORK_OFFLINE)

            else -> LsdkResult.Error(e)
        }
    }


    @Suppress("UNCHECKED_CAST")
    private suspend fun syncCrashesWithTrips() {
        val tripUuidDao = repository.database.crashDao()
        val tripUuidStatement = SqlStatement.acquire(
            0,
            "SELECT DISTINCT trip_uuid FROM lsdk_crashes WHERE sync_firehose = 0 and trip_uuid is not null"
        )
        // Only non-null trip uuids are selected, so the null branch below is not reached with rows
        // from this query.
        val tripUuids = QueryExecutor.executeQuery(
            tripUuidDao.db,
            CancellationSignal(),
            ScalarQueryTask(tripUuidDao, tripUuidStatement, 0)
        ) as List<String?>
        tripUuids.forEach { tripUuid ->
            val crashDao = repository.database.crashDao()
            val crashStatement = SqlStatement.acquire(
                1,
                "SELECT * FROM lsdk_crashes WHERE trip_uuid = ? and tag_info is not null LIMIT 1"
            )
            if (tripUuid == null) {
                crashStatement.bindNull(1)
            } else {
                crashStatement.bindString(1, tripUuid)
            }
            // The crash lookup does not filter on sync_firehose, so an already-synced crash with
            // tag info can still supply the device for this trip.
            val crash: LsdkCrash? = QueryExecutor.execute(crashDao.db, CancellationSignal(), CrashQueryTask(crashDao, crashStatement))

            val tagInfo = crash?.tagInfo
            val recordingDevice: LsdkRecordingDevice
            val device: LsdkDevice

            if (crash != null && tagInfo != null) {
                // A recording device stored on that crash is preferred; otherwise the default
                // settings are used.
                recordingDevice = crash.recordingDevice ?: TripDetectionSettings.defaultRecordingDevice()
                val extractedTagInfo = ConverterUtils.extractTagInfo(tagInfo, jsonSerializer, logger, tripUuid)

                device = DeviceInfoUtils.getLsdkDevice(
                    context,
                    crash.appVersion,
                    crash.lsdkVersion,
                    deviceIdProvider.getOrCreateDeviceId(),
                    extractedTagInfo
                )
            } else {
                // trip can be null if trip is not found
                val trip = repository.getTripByUuid(tripUuid)
                if (trip == null) {
                    logger.error(IllegalStateException("syncCrashNotificationsWithTrip failed, could not generate LsdkDevice without trip and tagInfo, tripUuid: $tripUuid"))
                    // Only this trip uuid is skipped; trip uuids after this one are still synced
                    // in this run.
                    return@forEach
                } else {
                    // With no crash tag info, the default recording device is always used, and the
                    // device is built from the trip's versions and tag info.
                    recordingDevice = TripDetectionSettings.defaultRecordingDevice()
                    val tripTagInfo = ConverterUtils.extractTagInfo(trip, jsonSerializer, logger)

                    device = DeviceInfoUtils.getLsdkDevice(
                        context,
                        trip.appVersion,
                        trip.lsdkVersion,
                        deviceIdProvider.getOrCreateDeviceId(),
                        tripTagInfo
                    )
                }
            }

            // The single device resolved above is reused for every batch of this trip.
            this@CrashSyncManager.syncCrashesForTrip(recordingDevice, device, tripUuid)
        }
    }

    private suspend fun syncCrashesWithoutTrip() {
        val dao = repository.database.crashDao()
        val statement = SqlStatement.acquire(
            0,
            "SELECT * FROM lsdk_crashes where trip_uuid is null and sync_firehose = 0 ORDER BY ts"
        )
        // Unlike the per-trip path, this query has no limit, and each crash goes through syncCrash
        // on its own. Each crash therefore resolves its own device and is deleted independently.
        QueryExecutor.executeQuery(dao.db, CancellationSignal(), CrashListQueryCopy(dao, statement)).forEach {
            val recordingDevice = it.recordingDevice ?: TripDetectionSettings.defaultRecordingDevice()
            syncCrash(recordingDevice, it)
        }
    }

    internal suspend fun syncSensorEvents() {
        val dao = repository.database.sensorEventDao()
        val statement = SqlStatement.acquire(
            0,
            "SELECT * FROM lsdk_sensor_events where sync_firehose = 0 ORDER BY ts LIMIT 10"
        )
        // At most 10 events, oldest first, are handled per call. Any remaining events wait for the
        // next syncAll.
        QueryExecutor.executeQuery(dao.db, CancellationSignal(), SensorEventQuery(dao, statement))
            .forEach {
                // Each event's failure is logged with its id and does not stop the remaining
                // events.
                try {
                    sensorSync.sensorEventHandler.uploadMotionSensorsFromSavefile(it)
                } catch (e: Exception) {
                    logger.error(e, "upload sensor data for sensorEvent ${it.id} failed")
                }
            }
    }
}
