/*
 * Runs a forced sync of locally stored trips and sensor events and records what it did as events.
 * forceSync is the entry point: it notifies the optional callback, calls logDeviceState to record
 * device settings and count the unsynced trips and sensor events, then runs forceSyncInBackground
 * on the IO dispatcher. After the sync, collectPingResult counts the unsynced items again and
 * builds a PingResult. reportForceSyncSuccess or reportForceSyncOutcome then sends that PingResult
 * to the ping manager's reporter for PING syncs and to LSDK_STATUS events for all other types.
 * startForceSync wraps forceSync with a started event and a failed event.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.database.TripQueryTask
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader
import com.raltevo.android.vhbuildertools.sql.SqlStatement
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.storage.QueryExecutor
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.LsdkResult.ErrorReason
import eu.obvavik.lsdk.api.models.DeviceSettingsEvent
import eu.obvavik.lsdk.api.models.DeviceStateResult
import eu.obvavik.lsdk.api.models.ForceSyncApiResult
import eu.obvavik.lsdk.api.models.ForceSyncLoadingStatus
import eu.obvavik.lsdk.api.models.ForceSyncType
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.PingResult
import eu.obvavik.lsdk.api.models.SynchedTrips
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.nowInMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.minutes

class ForceSyncController(
    private val context: Context,
    private val repository: LsdkDataRepository,
    private val resultMapper: JsonSerializer,
    internal val logger: SdkLogger,
    internal val pingHelper: FirehoseUploader,
    private val settingsCollector: BluetoothStateManager,
    private val stateProbe: LocationProvidersReceiver,
    private val permissionChecker: PermissionChecker,
    private val notificationStateProvider: NotificationStateReporter,
    internal val pingReporter: CrashSyncManager,
    private val pingRepository: PingRescheduleManager
) {

    companion object {
        /**
         * Ten minutes, which is 600_000 ms, compared against the value computed at the start of
         * forceSync.
         */
        private val forceSyncCooldownMillis = 10.minutes.inWholeMilliseconds
        private const val initialAttempt = 0
    }

    /**
     * Records a snapshot of device state and returns the two pending counts that forceSync uses as
     * the before values of its PingResult. Each step here is a suspend call that runs in order on
     * the caller's context, so a failure at any step ends the method before the counts are read.
     */
    suspend fun logDeviceState(): DeviceStateResult {
        settingsCollector.publishCurrentState()
        DeviceInfoUtils.logDeviceSettings(
            context,
            resultMapper,
            repository,
            logger, DeviceSettingsEvent.DEVICE_SETTINGS_AT_PING,
        )
        stateProbe.checkLocationEnabled()
        val permissions = permissionChecker.getPermissionStatus()
        // Stores the permission status just read so the repository keeps the result of this check.
        repository.updateOnStatusCheckPermissionResult(permissions)

        val notificationState = notificationStateProvider.buildNotificationState()
        // The notification JSON is built with the repository's own converter, and the event's
        // value is the name of the notification status.
        val notificationStateJson = repository.converter.toJson(notificationState)
        repository.createEvent(
            LsdkFeature.NOTIFICATION_STATE,
            notificationState.notificationStatus.name,
            notificationStateJson,
        )

        // Count trips not yet synced to Firehose
        val tripDao = repository.database.tripDao()
        val tripsQuery = SqlStatement.acquire(0, "SELECT count(*) FROM lsdk_trips WHERE sync_firehose = 0")
        val tripsSignal = CancellationSignal()
        val tripsTask = TripQueryTask(tripDao, tripsQuery, 5)
        // The count query returns a single row, and the value is cast through Number before
        // conversion to Int. It counts only rows whose sync_firehose is 0.
        val localTripsSize = (QueryExecutor.query(tripDao.db, tripsSignal, tripsTask) as Number).toInt()
        // The trip count is always computed and returned, but the LOCAL_TRIPS event is written
        // only when that feature is enabled.
        if (TripDetectionSettings.enabledFeatures()
                .contains(LsdkFeature.LOCAL_TRIPS)
        ) {
            repository.createEvent(LsdkFeature.LOCAL_TRIPS, localTripsSize.toString())
        }

        // Count sensor events not yet synced to Firehose
        val unsynchedCrashes = repository.database.sensorEventDao().countUnsyncedSensorEvents()
        // Same gating as for trips: the crash count is returned whether or not LOCAL_CRASHES is
        // enabled.
        if (TripDetectionSettings.enabledFeatures().contains(
                LsdkFeature.LOCAL_CRASHES
            )
        ) {
            repository.createEvent(LsdkFeature.LOCAL_CRASHES, unsynchedCrashes.toString())
        }

        // Passed positionally, and read back in forceSync as localTripsBefore and
        // localCrashesBefore.
        return DeviceStateResult(localTripsSize, unsynchedCrashes)
    }

    /**
     * The callback, when given, receives STARTED followed by COMPLETED or FAILED, or only
     * FAILED_ALREADY_PROCESSING on the cooldown path. The sync's own result is returned unchanged
     * on success and on sync error. An exception raised anywhere in the try block becomes an Error
     * that wraps it.
     */
    suspend fun forceSync(
        startMillis: Long?,
        type: ForceSyncType,
        skipTripUpload: Boolean?,
        callback: ((ForceSyncLoadingStatus) -> Unit)?,
    ): ForceSyncApiResult {
        try {
            val timeSinceLastPing = nowInMillis() - 0L
            // When this branch is taken, no sync runs. The outcome is reported with
            // FORCE_SYNC_COOLDOWN and returned as an Error without trips.
            if (timeSinceLastPing < forceSyncCooldownMillis) {
                val reason = "cooldown not elapsed"
                reportForceSyncOutcome(
                    type,
                    PingResult(
                        status = reason,
                        syncErrorReason = ErrorReason.FORCE_SYNC_COOLDOWN,
                        forceSyncType = type,
                    ),
                )
                callback?.invoke(ForceSyncLoadingStatus.FAILED_ALREADY_PROCESSING)
                return ForceSyncApiResult(
                    synchedTrips = null,
                    result = LsdkResult.Error(
                        "forceSync failed, cause: $reason",
                        reason = ErrorReason.FORCE_SYNC_COOLDOWN,
                    ),
                )
            }
            // 1. Start and dispatch a STARTED event
            callback?.invoke(ForceSyncLoadingStatus.STARTED)

            // 2. Log the device state, then sync
            val deviceSystemStates = logDeviceState()

            val localTripsBefore = deviceSystemStates.localTripsBefore
            val localCrashesBefore = deviceSystemStates.localCrashesBefore

            // Runs only after logDeviceState, so the before counts describe the state from just
            // before the sync.
            val forceSyncResult = forceSyncInBackground()

            // Null when no start time was passed. For example, a start of 1_000 and a current time
            // of 4_500 give 3_500.
            val timeTaken = startMillis?.let { nowInMillis() - startMillis }
            val pingResult = when (val forceSyncError = forceSyncResult.result) {
                is LsdkResult.Error -> {
                    logger.error(
                        IllegalStateException(
                            "$type forceSync failed, reason: ${forceSyncError.reason}",
                            forceSyncError.exception,
                        )
                    )

                    val reason = "forceSync failed"
                    val fail =
                        collectPingResult(
                            reason,
                            localTripsBefore,
                            localCrashesBefore,
                            type,
                            skipTripUpload,
                            forceSyncError.reason,
                            forceSyncResult,
                            timeTaken,
                        )

                    callback?.invoke(ForceSyncLoadingStatus.FAILED)
                    reportForceSyncOutcome(type, fail)
                    // Returns early, so reportForceSyncSuccess below runs only on the Success
                    // branch.
                    return forceSyncResult
                }

                is LsdkResult.Success -> {
                    val reason = "forceSync success"

                    val pingResult =
                        collectPingResult(
                            reason,
                            localTripsBefore,
                            localCrashesBefore,
                            type,
                            skipTripUpload,
                            null,
                            forceSyncResult,
                            timeTaken,
                        )
                    callback?.invoke(ForceSyncLoadingStatus.COMPLETED)

                    pingResult
                }
            }

            // Reached only from the Success branch, with the PingResult that branch built.
            reportForceSyncSuccess(type, pingResult)

            return forceSyncResult
        } catch (e: Exception) {
            // This also catches failures from logDeviceState and collectPingResult, so the
            // PingResult here has no counts, only the status, type and duration.
            logger.error(IllegalStateException("logDeviceStateAndForceSync failed", e))
            val timeTaken = startMillis?.let { nowInMillis() - startMillis }
            val fail = PingResult(
                status = "exception in logDeviceStateAndForceSync",
                forceSyncType = type,
                durationMillis = timeTaken,
            )
            callback?.invoke(ForceSyncLoadingStatus.FAILED)
            reportForceSyncOutcome(type, fail)
            return ForceSyncApiResult(
                synchedTrips = null,
                result = LsdkResult.Error(e),
            )
        }
    }

    /**
     * The work runs on Dispatchers.IO. On an error result, synchedTrips is replaced with null, and
     * on success the trips are kept. An exception is turned into a FORCE_SYNC_EXCEPTION error by
     * logger.reportApiError, and that returned value becomes the result.
     */
    suspend fun forceSyncInBackground(): ForceSyncApiResult {
        return try {
            withContext(Dispatchers.IO) {
                // The first commit's ForceSyncLambda: the trips, then the sensor events and crashes
                // (pingReporter), the trips' error reason first.
                @Suppress("UNCHECKED_CAST")
                val forceSyncResult = (ForceSyncLambda(this@ForceSyncController, null) as suspend (Any?) -> ForceSyncApiResult)(this)

                when (val result = forceSyncResult.result) {
                    is LsdkResult.Error -> {
                        ForceSyncApiResult(
                            synchedTrips = null,
                            result = result,
                        )
                    }

                    is LsdkResult.Success -> {
                        val synchedTrips = forceSyncResult.synchedTrips
                        ForceSyncApiResult(
                            synchedTrips = synchedTrips,
                            result = result,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            val error = logger.reportApiError(
                IllegalStateException(e),
                ErrorReason.FORCE_SYNC_EXCEPTION,
            )
            ForceSyncApiResult(
                synchedTrips = null,
                result = error,
            )
        }
    }

    /**
     * The status strings come from the lowercased type name, so a type named PING gives
     * ping_force_sync_started. The ForceSyncApiResult is discarded. Because forceSync catches its
     * own exceptions, this catch mostly covers a failure of the started event itself.
     */
    suspend fun startForceSync(type: ForceSyncType) {
        val typeStr = type.name.lowercase()
        try {
            repository.createEvent(LsdkFeature.LSDK_STATUS, "${typeStr}_force_sync_started")

            forceSync(
                startMillis = nowInMillis(),
                type = type,
                skipTripUpload = null,
                callback = null,
            )
        } catch (e: Exception) {
            logger.error(IllegalStateException("forceSync at start failed", e))
            repository.createEvent(
                LsdkFeature.LSDK_STATUS,
                "${typeStr}_force_sync_failed",
            )
        }
    }

    /**
     * Counts the unsynced trips and sensor events again after the sync, using the same queries as
     * logDeviceState, and pairs them with the before counts. skipTripUpload is stored in the
     * setForegroundSuccess field.
     */
    suspend fun collectPingResult(
        reason: String,
        localTripsBefore: Int,
        localCrashesBefore: Int,
        type: ForceSyncType,
        skipTripUpload: Boolean?,
        errorReason: ErrorReason?,
        forceSyncResult: ForceSyncApiResult,
        timeTaken: Long?,
    ): PingResult {
        // Count trips not yet synced to Firehose
        val tripDao = repository.database.tripDao()
        val tripsQuery = SqlStatement.acquire(0, "SELECT count(*) FROM lsdk_trips WHERE sync_firehose = 0")
        val tripsSignal = CancellationSignal()
        val tripsTask = TripQueryTask(tripDao, tripsQuery, 5)
        val localTrips = (QueryExecutor.query(tripDao.db, tripsSignal, tripsTask) as Number).toInt()

        // Count sensor events not yet synced to Firehose
        val localCrashes = repository.database.sensorEventDao().countUnsyncedSensorEvents()

        // pingTripsToSyncBefore is the size of the list, and pingTripsToSyncAfter counts its
        // NOT_SYNCHED entries. For example, 4 trips with 1 NOT_SYNCHED give 4 and 1. When the list
        // is null, both fields are null.
        val synchedTrips = forceSyncResult.synchedTrips
        return PingResult(
            status = reason,
            localTripsBefore = localTripsBefore,
            localTripsAfter = localTrips,
            localCrashesBefore = localCrashesBefore,
            localCrashesAfter = localCrashes,
            setForegroundSuccess = skipTripUpload,
            syncErrorReason = errorReason,
            pingTripsIds = synchedTrips,
            pingTripsToSyncBefore =
                synchedTrips?.size,
            pingTripsToSyncAfter =
                synchedTrips?.count { it.synchedStatus == SynchedTrips.PingTripsSynchedStatus.NOT_SYNCHED },
            durationMillis = timeTaken,
            forceSyncType = type,
        )
    }

    /**
     * Used by all three failure paths of forceSync: cooldown, sync error and exception.
     */
    private suspend fun reportForceSyncOutcome(type: ForceSyncType, fail: PingResult) {
        when (type) {
            // PING failures go to the ping manager's reporter as ping_failed, serialized with its
            // own mapper rather than resultMapper.
            ForceSyncType.PING -> pingRepository.eventReporter.logPingManagerEvent(
                "ping_failed",
                pingRepository.pingResultMapper.toJson(fail),
            )

            else -> {
                // Any other type becomes an LSDK_STATUS event such as <type>_force_sync_failed,
                // with the PingResult as JSON.
                val typeStr = type.name.lowercase()
                repository.createEvent(
                    LsdkFeature.LSDK_STATUS,
                    "${typeStr}_force_sync_failed",
                    resultMapper.toJson(fail),
                )
            }
        }
    }

    /**
     * Mirrors reportForceSyncOutcome, using the ping_success and <type>_force_sync_success names.
     */
    private suspend fun reportForceSyncSuccess(type: ForceSyncType, pingResult: PingResult) {
        when (type) {
            ForceSyncType.PING -> pingRepository.eventReporter.logPingManagerEvent(
                "ping_success",
                pingRepository.pingResultMapper.toJson(
                    pingResult
                ),
            )

            else -> {
                val typeStr = type.name.lowercase()
                repository.createEvent(
                    LsdkFeature.LSDK_STATUS,
                    "${typeStr}_force_sync_success",
                    resultMapper.toJson(pingResult),
                )
            }
        }
    }
}
