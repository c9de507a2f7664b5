/*
 * Keeps at most one in-progress trip, identified by the companion's currentTripUuid, and writes
 * trips to the lsdk_trips table while notifying the registered callbacks and event sink. start()
 * stores the callbacks, ends any trip found in progress in the database as KILLED, then starts
 * transition detection and, in HYBRID mode, collects the hybrid detector's flow. Starts arrive as
 * activity transitions through onTransitions. Manual, tag and hybrid triggers pass their checks
 * under triggerLock, build one synthetic transition and also go through onTransitions. Hybrid
 * detection results call those triggers. onTripEnd stamps the end, clears the uuid and stops or
 * keeps the foreground device manager. Historical tag trips skip the ongoing-trip state and are
 * upserted by uuid under their own lock.
 */
package com.raltevo.android.vhbuildertools.distraction

import java.util.UUID
import android.content.Context
import android.os.CancellationSignal
import android.os.SystemClock
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.raltevo.android.vhbuildertools.data.EventQueryCallable
import com.raltevo.android.vhbuildertools.data.TripQueryCallable
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.data.TripWriteCallable
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.persistence.BoundQuery
import com.raltevo.android.vhbuildertools.battery.getBatteryState
import com.raltevo.android.vhbuildertools.core.LsdkSensingService.Companion as SdkConfigHolder
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.sdk.TripCallback
import com.raltevo.android.vhbuildertools.core.LsdkSensors
import com.raltevo.android.vhbuildertools.sdk.TripListener
import com.raltevo.android.vhbuildertools.sync.ForegroundServiceManager
import com.raltevo.android.vhbuildertools.sync.HybridDetectorManager
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager
import com.raltevo.android.vhbuildertools.sync.ActivityTransitionManager
import com.raltevo.android.vhbuildertools.sync.TripBatteryGuard
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver
import com.raltevo.android.vhbuildertools.sync.StillTimeoutChecker
import com.raltevo.android.vhbuildertools.storage.QueryExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.transitions.ActivityTransitionRecord
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.models.BatteryState
import eu.obvavik.lsdk.api.models.DecodedActivityTransitionEvent
import eu.obvavik.lsdk.api.models.DeviceSettingsEvent
import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType
import eu.obvavik.lsdk.api.models.HybridType
import eu.obvavik.lsdk.api.models.InnerTagInfo
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.LsdkTripDetectionMode
import eu.obvavik.lsdk.api.models.PingRescheduleSource
import eu.obvavik.lsdk.api.models.ProcessHybridTransitionExtra
import eu.obvavik.lsdk.api.models.ProcessHybridTransitionSource
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TripStatus
import eu.obvavik.lsdk.api.models.TripTerminationReason
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.NotificationUtils
import eu.obvavik.lsdk.utils.loggableSimpleClassName
import eu.obvavik.lsdk.utils.nowInMillis
import it.nornevel.tag.R
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds no trip data of its own beyond the callbacks, flags and locks below. The ongoing trip
 * lives in the companion uuid and in the database row it points to.
 */
class TripManager(
    val logger: SdkLogger,
    val repository: LsdkDataRepository,
    val tripEventSink: LsdkSensors,
    val scope: CoroutineScope,
    val transitionDetector: ActivityTransitionManager,
    val deviceManager: ForegroundServiceManager,
    val timeoutTimer: StillTimeoutChecker,
    val context: Context,
    val serializer: JsonSerializer,
    val deviceIdProvider: LsdkLocalStorage,
    val hybridController: TripBatteryGuard,
    val hybridHolder: HybridDetectorManager,
    val pingScheduler: PingRescheduleManager,
    val tripCleanup: LocationProvidersReceiver
) {
    /**
     * Set by start() and cleared by stop(). isStarted() reports false unless both startCallback
     * and stopCallback are non-null.
     */
    var startCallback: TripCallback? = null
    /**
     * Receives every trip ended by onTripEnd and every historical stop. It runs after
     * currentTripUuid is cleared, so it may start a new trip itself.
     */
    var stopCallback: TripCallback? = null
    /**
     * Passed to tripEventSink when a trip starts.
     */
    var callbackState: TripListener? = null

    // Trip state management
    var started = false

    // Hybrid mode coroutine management
    var hybridJob: Job? = null
    /**
     * Time of the last hybrid detection that got past the cooldown in processHybridTransition. It
     * starts at 0, so the first call passes the cooldown for any clock reading of at least 210000
     * ms.
     */
    var lastDetectionTime: Long = 0L

    /**
     * Start and stop triggers run one at a time. Their ongoing-trip check holds only while no other
     * trigger is between its own check and the trip it starts or ends: a tag's pairing and
     * connection callbacks trigger starts at once, which without it each started a trip.
     */
    private val triggerLock = Mutex()

    /**
     * Historical upserts run one at a time: each reads the stored trip, widens it and writes it
     * back, and the crash and profile saves run in their own launches, so a concurrent one wrote
     * back a range without the stop's end.
     */
    private val historicalLock = Mutex()

    /**
     * Written by updateDetectionForTransitions: true when the latest batch had no accepted
     * transition, false otherwise. Only onTripEnd in tag-hybrid mode reads it, choosing between
     * deviceManager.stop() and onTagSearchStart(false).
     */
    var autoRestartAllowed: Boolean = true

    /**
     * Static state shared by every TripManager instance, so the ongoing-trip check gives the same
     * answer process-wide.
     */
    companion object {
        // Uuid of the trip currently being recorded, null when no trip is ongoing
        @JvmField
        var currentTripUuid: String? = null

        /**
         * 3.5 minutes is 210000 ms. processHybridTransition skips detections arriving within this
         * window of lastDetectionTime.
         */
        @JvmField
        val detectionCooldownMillis: Long = 3.5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

        /**
         * Reads only the in-memory uuid and never the database. After a process restart it reports
         * false until start() reloads the uuid from repository.getOngoingTrip().
         */
        @JvmStatic
        fun isTripOngoing(): Boolean {
            return currentTripUuid != null
        }

        /**
         * A transition qualifies only when transitionType is 0, which onTripStart treats as ENTER,
         * and activityType is 0 or 1, or also 7 when debugTransitions is on. Examples: (activity
         * 7, type 0) passes only with debug on. (activity 0, type 1) never passes, so it always
         * counts as a stop.
         */
        @JvmStatic
        fun isAcceptedTransition(transition: ActivityTransitionRecord, debugTransitions: Boolean): Boolean {
            // Going by onTripStart's mapping, 0 is CAR, 1 is BIKE and 7 is WALK.
            val acceptedTypes = if (debugTransitions) listOf(7, 1, 0) else listOf(1, 0)
            return (transition.transitionType == 0) && (transition.activityType in acceptedTypes)
        }
    }

    /**
     * Creates or widens the trip row whose uuid is info.historicalTripUuid. The Long parameter
     * historicalTripUuid is used as a timestamp and becomes both start and end of the incoming
     * range. Returns the row as written, so the historical callbacks receive the stored state.
     */
    suspend fun upsertHistoricalTrip(
        historicalTripUuid: Long,
        info: InnerTagInfo,
        isClosing: Boolean
    ): LsdkTrip = historicalLock.withLock {
        val tripId = info.historicalTripUuid

        val tripDao = repository.database.tripDao()
        // With a null id the query compares uuid = NULL, which matches no row in SQL. A null id
        // therefore always takes the insert branch with a random UUID.
        val query = BoundQuery.acquire(1, "select * from lsdk_trips where uuid = ?")
        if (tripId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, tripId)
        }
        // Yields the matching row, or null when none exists.
        val existingTrip = QueryExecutor.query(
            tripDao.database,
            CancellationSignal(),
            TripQueryCallable(tripDao, query, 9)
        ) as LsdkTrip?

        if (existingTrip == null) {
            // isClosing affects only this warning: it flags a stop that arrived with no start
            // stored before it.
            if (isClosing) {
                logger.warn("upsertHistoricalTrip trip not found, will be created, historicalTripUuid: $tripId")
            }
            // A first sighting is stored as a zero-length ENDED CAR trip recorded by the TAG.
            // Example: a timestamp of 5000 gives start 5000 and end 5000. A later upsert for the
            // same uuid widens this range.
            val newTrip = LsdkTrip(
                startTime = historicalTripUuid,
                endTime = historicalTripUuid,
                modeOfTransportTypeLsdk = ModeOfTransportTypeLsdk.CAR,
                status = TripStatus.ENDED,
                appVersion = deviceIdProvider.getAppVersion(),
                uuid = tripId ?: UUID.randomUUID().toString(),
                recordingDevice = LsdkRecordingDevice.TAG,
                tagInfo = ConverterUtils.serializeTagInfo(info, serializer),
            )
            val insertDao = repository.database.tripDao()
            // Reaches the database as a new-row write, unlike the merge write below.
            QueryExecutor.write(insertDao.database, TripWriteCallable(insertDao, newTrip, 0))
            return@withLock newTrip
        } else {
            // Merge historical data with existing DB trip
            val merged = mergeHistoricalTripData(
                existingTrip,
                existingTrip.copy(startTime = historicalTripUuid, endTime = historicalTripUuid)
            )
            // The copy handed to the merge keeps the existing status, so the merged row's status
            // stays unchanged. Only its range can grow.
            val updateDao = repository.database.tripDao()
            QueryExecutor.write(updateDao.database, TripWriteCallable(updateDao, merged, 3))
            return@withLock merged
        }
    }

    /**
     * Builds the smallest range covering both trips and takes status from newTrip. It resets
     * syncedFirehose to 0 on every call, including when the range does not change. Example: old
     * 1000–2000 with new 3000–3000 gives 1000–3000. New 500–500 gives 500–2000. New 1500–1500
     * gives 1000–2000, which logs the warning.
     */
    private fun mergeHistoricalTripData(oldTrip: LsdkTrip, newTrip: LsdkTrip): LsdkTrip {
        val mergedStart = Math.min(newTrip.startTime, oldTrip.startTime)
        val newStart = newTrip.startTime
        // An old trip without an end counts as ending at the new start. Example: old 1000–null
        // with new 3000–3000 gives end max(3000, 3000) = 3000.
        val oldEnd = oldTrip.endTime ?: newStart
        val mergedEnd = Math.max(newTrip.endTime ?: newStart, oldEnd)
        // Only a warning: the copy is still returned and written even when nothing widened.
        if (mergedStart == oldTrip.startTime && mergedEnd == oldEnd) {
            logger.warn(
                "mergeHistoricalTripData change skipped, startTime: (old=${oldTrip.startTime}, new=${newTrip.startTime}), endTime: (old=${oldTrip.endTime}, new=${newTrip.endTime})"
            )
        }
        return oldTrip.copy(
            startTime = mergedStart,
            endTime = mergedEnd,
            status = newTrip.status,
            syncedFirehose = 0
        )
    }

    /**
     * The order matters. Callbacks are stored first, so stopCallback receives the trip killed
     * during recovery. The uuid is reloaded before onTripEnd, so the kill path can find that trip.
     */
    suspend fun start(
        startCb: TripCallback,
        stopCb: TripCallback,
        state: TripListener,
    ) {
        startCallback = startCb
        stopCallback = stopCb
        callbackState = state
        // isStarted() reads this flag for ordinal 0, and for ordinal 2 when tag hybrid is off.
        started = true

        // Recover a trip left in progress from the database
        val active = repository.getOngoingTrip()
        // Restores the in-memory uuid from a trip the database still has in progress; it stays
        // null when there is none.
        currentTripUuid = active?.uuid

        try {
            // The KILLED_TRIP marker is written only when a trip was recovered. Otherwise
            // onTripEnd returns at its ongoing check after clearing the timeout timer.
            if (isTripOngoing()) {
                repository.createEvent(LsdkFeature.KILLED_TRIP, "ENDED")
            }
            // KILLED makes onTripEnd use the last stored LOCATION event as the end time rather
            // than the current time.
            onTripEnd(
                "trip_manager_start",
                TripStatus.KILLED,
                emptyList(),
                null,
            )
        } catch (e: Exception) {
            // A recovery failure is logged and does not stop detection from starting below.
            logger.error(e)
        }

        // Start transition detector in TRANSITION, tag hybrid and HYBRID modes
        if (TripDetectionSettings.enabledFeatures().contains(LsdkFeature.TRANSITION)) {
            // The transition detector runs in TRANSITION mode, in HYBRID mode, and in TAG mode
            // when enableTagHybrid is on. In every case TRANSITION must also be among the enabled
            // features.
            if (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TRANSITION ||
                (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TAG &&
                    SdkConfigHolder.configuration?.enableTagHybrid == true) ||
                TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID
            ) {
                transitionDetector.start()
            }
        }

        // In HYBRID mode, start detection flow collection
        if (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID) {
            val hybridDetector = hybridHolder.detector
            // Wraps the detector's presence in an LsdkResult. A missing detector only produces the
            // error log below and no collection job.
            val detectionFlowResult: LsdkResult<*> = if (hybridDetector == null) {
                LsdkResult.Error("detector not found")
            } else {
                LsdkResult.Success(hybridDetector.detectionFlow)
            }

            if (detectionFlowResult is LsdkResult.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                val detectionFlow = detectionFlowResult.value as Flow<HybridDetectionResult?>
                logger.info("hybrid: detectionFlow found, starting collection")
                // Cancels any previous collection, so calling start() again leaves a single
                // collector.
                hybridJob?.cancel(null)
                // Runs until stop() cancels hybridJob. Emissions are handled one after another,
                // each finishing onHybridDetectionResult before the next is taken.
                hybridJob = scope.launch {
                    detectionFlow.collect { onHybridDetectionResult(it) }
                }
            }
            if (detectionFlowResult is LsdkResult.Error) {
                logger.error(
                    detectionFlowResult.exception,
                    "HYBRID mode: hybridManager.getDetectionFlow failed, cause: ${detectionFlowResult.message}"
                )
            }
        }

        logger.info("TripManager tripDetectionMode: ${TripDetectionSettings.tripDetectionMode()}")
    }

    /**
     * Steps run in order: prepare pings, start the device manager or show the notification, end
     * any previous trip, check for ENTER, insert the new row, then publish the uuid, timers,
     * events and callback. A non-ENTER event still ends the ongoing trip before the early return
     * below.
     */
    suspend fun onTripStart(
        transitionEvent: ActivityTransitionRecord,
        allTransitions: List<ActivityTransitionRecord>,
        tagInfo: InnerTagInfo?,
        recordingDevice: LsdkRecordingDevice,
    ) {
        pingScheduler.prepare()

        // Tag-hybrid mode shows a notification instead of starting the foreground device manager
        // here.
        val isTagHybrid = TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TAG &&
            SdkConfigHolder.configuration?.enableTagHybrid == true
        if (!isTagHybrid) {
            deviceManager.start()
        } else {
            val destActivity = SdkConfigHolder.configuration?.foregroundNotificationDestActivity
            val notificationContext = deviceManager.context
            NotificationUtils.showNotification(
                notificationContext,
                123,
                NotificationUtils.buildNotification(
                    notificationContext,
                    destActivity,
                    R.string.lsdk_notif_title,
                    R.string.lsdk_notif_des_trip_start
                )
            )
        }

        // A new start always ends the ongoing trip first, with ENDED status and the same
        // transitions and tag info.
        if (isTripOngoing()) {
            onTripEnd(
                "stop_previous_trip",
                TripStatus.ENDED,
                allTransitions,
                tagInfo
            )
            // Ending the previous trip stops the device manager, so it is started again for the
            // new trip.
            if (!isTagHybrid && transitionEvent.transitionType == 0) {
                deviceManager.start()
            }
        }

        // Only ENTER (0) events may create a trip. Anything else returns after the previous trip
        // was already ended above.
        if (transitionEvent.transitionType != 0) {
            logger.error(msg =
                        "LSDK TripManager: onTripStart called but transitionEvent.transitionType is not ENTER. Can not start trip, skip")
            return
        }

        // Example: activityType 1 becomes BIKE, and any value outside 0, 1 and 7 becomes UNKNOWN.
        val modeOfTransport =
            when (transitionEvent.activityType) {
                0 -> ModeOfTransportTypeLsdk.CAR
                1 -> ModeOfTransportTypeLsdk.BIKE
                7 -> ModeOfTransportTypeLsdk.WALK
                else -> ModeOfTransportTypeLsdk.UNKNOWN
            }

        // The start time is the wall clock now; endTime stays null until onTripEnd or a timeout
        // fills it in.
        val trip =
            LsdkTrip(
                startTime = nowInMillis(),
                endTime = null,
                modeOfTransportTypeLsdk = modeOfTransport,
                appVersion = deviceIdProvider.getAppVersion(),
                recordingDevice = recordingDevice,
                tagInfo = ConverterUtils.serializeTagInfo(tagInfo, serializer),
            )

        // Save trip to database
        val tripDao = repository.database.tripDao()
        // The row is written before the uuid is published. If the write throws, currentTripUuid
        // stays null and no trip counts as ongoing.
        QueryExecutor.write(tripDao.database, TripWriteCallable(tripDao, trip, 0))

        // From here isTripOngoing() is true and the trigger methods refuse further starts.
        currentTripUuid = trip.uuid

        // start trip log
        logTripTransition("trip_start_transition", allTransitions)

        // Start timeout timer if trip timeout feature is enabled and in TRANSITION mode
        if (TripDetectionSettings.enabledFeatures()
                .contains(LsdkFeature.TRIP_TIMEOUT)
        ) {
            // The still-timeout applies only in TRANSITION mode with TRIP_TIMEOUT enabled.
            // onTripEnd clears both fields again in TRANSITION mode.
            if (TripDetectionSettings.tripDetectionMode() ==
                LsdkTripDetectionMode.TRANSITION
            ) {
                // The callback is not a suspend function, so it launches onTripEnd in the
                // manager's scope.
                timeoutTimer.onTimeoutCallback = {
                    scope.launch {
                        onTripEnd("trip_timeout", TripStatus.ENDED, emptyList(), null)
                    }
                }
                // Seeds the still-timer with the trip start time in epoch milliseconds.
                timeoutTimer.lastStillTimeMillis = Date().time
            }
        }

        // Log device settings for debugging
        DeviceInfoUtils.logDeviceSettings(context, serializer, repository, logger, DeviceSettingsEvent.DEVICE_SETTINGS_AT_TRIP_START)

        // Runs the same location check again in onTripEnd.
        tripCleanup.checkLocationEnabled()

        // Emit trip started event to listeners
        tripEventSink.dispatchTripStarted(callbackState)

        // onBatteryState invokes this to end the trip on a battery failure. onTripEnd clears it,
        // so the callback exists only while a trip is ongoing.
        hybridController.tripSession = {
            scope.launch {
                onTripEnd("battery_fail", TripStatus.ENDED, emptyList(), null)
            }
        }

        // Reschedule pings on trip start (fire-and-forget)
        pingScheduler.scope.launch { pingScheduler.reschedulePings(PingRescheduleSource.TRIP_START) }

        // Invoke start callback after starting the trip
        startCallback?.invoke(trip)
    }

    /**
     * Ends the ongoing trip when checkBatteryStop returns true. With no trip, tripSession is null
     * and nothing happens.
     */
    suspend fun onBatteryState(batteryState: BatteryState) {
        val shouldProceed = hybridController.checkBatteryStop(batteryState, null)
        if (!shouldProceed) return
        hybridController.tripSession?.invoke()
    }

    /**
     * Turns hybrid detector emissions into trip triggers according to the configured hybrid type.
     * Failures are logged, never rethrown, so an exception here does not end the hybridJob
     * collection.
     */
    suspend fun onHybridDetectionResult(detectionResult: HybridDetectionResult?) {
        try {
            // Null emissions are not logged and fall through to the final else.
            if (detectionResult != null) {
                repository.logHybridEvent(
                    "hybrid: detectionResult " + detectionResult.loggableSimpleClassName,
                    serializer.toJson(detectionResult)
                )
            }
            when (detectionResult) {
                is HybridDetectionResult.FOUND -> {
                    val tagInfo = detectionResult.tagInfo
                    // Without a configuration, DEFAULT_HYBRID_TYPE decides the branch; other
                    // hybrid types are ignored.
                    when (SdkConfigHolder.configuration?.hybridType ?: LsdkConfiguration.Companion.DEFAULT_HYBRID_TYPE) {
                        HybridType.BLUETOOTH -> {
                            // BLUETOOTH starts with a HYBRID trigger carrying no tag info.
                            // startOnTrigger accepts it only in HYBRID mode.
                            val startResult = triggerStartTrip(
                                TripTrigger(
                                    TripTrigger.TripTriggerType.HYBRID,
                                    null,
                                    System.currentTimeMillis(),
                                    extra = detectionResult.extra
                                )
                            )
                            if (startResult is LsdkResult.Success<*>) {
                                repository.logHybridEvent("hybrid: trigger start success", null)
                            }
                            if (startResult is LsdkResult.Error) {
                                logger.error(
                                    startResult.exception,
                                    "hybrid: trigger start failed, cause: ${startResult.message}"
                                )
                            }
                        }
                        HybridType.DGTAG -> {
                            // DGTAG starts with a TAG trigger carrying the detected tag.
                            // startOnTrigger then requires that tag info to be non-null and
                            // already associated.
                            val startResult = triggerStartTrip(
                                TripTrigger(
                                    TripTrigger.TripTriggerType.TAG,
                                    tagInfo,
                                    nowInMillis(),
                                    TripTrigger.TripTriggerSource.DEFAULT
                                )
                            )
                            if (startResult is LsdkResult.Success<*>) {
                                repository.logHybridEvent("hybrid: trigger start success", null)
                            }
                            if (startResult is LsdkResult.Error) {
                                logger.error(
                                    startResult.exception,
                                    "hybrid: trigger start failed, cause: ${startResult.message}"
                                )
                            }
                        }
                        else -> Unit
                    }
                }
                is HybridDetectionResult.NOT_FOUND -> {
                    // Sets autoRestartAllowed to true and, with no trip, stops tag search. It then
                    // stops the detector; the error value for a missing detector is discarded.
                    logger.info("hybrid: device not detected")
                    updateDetectionForTransitions(emptyList())
                    hybridHolder.detector?.stopDetection()
                        ?: LsdkResult.Error("detector not found")
                    // Without an ongoing trip, a NOT_FOUND result ends here.
                    if (!isTripOngoing()) return
                    logger.warn("hybrid: result=NOT_FOUND, trip is ongoing, forcing stop")
                    // The stop goes through triggerStopTrip and so through triggerLock like any
                    // other stop.
                    val stopResult = triggerStopTrip(
                        TripTrigger(
                            TripTrigger.TripTriggerType.HYBRID,
                            null,
                            System.currentTimeMillis(),
                            extra = "NOT_FOUND"
                        )
                    )
                    if (stopResult is LsdkResult.Success<*>) {
                        repository.logHybridEvent("hybrid: trigger stop success", null)
                    }
                    if (stopResult is LsdkResult.Error) {
                        logger.error(
                            stopResult.exception,
                            "hybrid: trigger stop failed, cause: ${stopResult.message}"
                        )
                    }
                }
                is HybridDetectionResult.DISCONNECTED -> {
                    when (SdkConfigHolder.configuration?.hybridType ?: LsdkConfiguration.Companion.DEFAULT_HYBRID_TYPE) {
                        HybridType.BLUETOOTH -> {
                            // BLUETOOTH disconnects stop with a HYBRID trigger; stopOnTrigger
                            // fails it unless a trip is ongoing.
                            val stopResult = triggerStopTrip(
                                TripTrigger(
                                    TripTrigger.TripTriggerType.HYBRID,
                                    null,
                                    System.currentTimeMillis(),
                                    extra = "DISCONNECTED"
                                )
                            )
                            if (stopResult is LsdkResult.Success<*>) {
                                repository.logHybridEvent("hybrid: trigger stop success", null)
                                // Restart detection after a short pause
                                delay(1000L)
                                // Reached only after a successful stop. Tag search and detection
                                // are restarted in RESTART mode after the one-second wait.
                                deviceManager.onTagSearchStart(true)
                                hybridHolder.detector?.detect(HybridDetectionType.RESTART)
                                    ?: LsdkResult.Error("detector not found")
                            }
                            if (stopResult is LsdkResult.Error) {
                                logger.error(
                                    stopResult.exception,
                                    "hybrid: trigger stop failed, cause: ${stopResult.message}"
                                )
                            }
                        }
                        HybridType.DGTAG -> {
                            // DGTAG disconnects stop with a TAG trigger carrying the disconnected
                            // tag's info.
                            val tagInfo = detectionResult.tagInfo
                            val stopResult = triggerStopTrip(
                                TripTrigger(
                                    TripTrigger.TripTriggerType.TAG,
                                    tagInfo,
                                    nowInMillis(),
                                    TripTrigger.TripTriggerSource.DEFAULT
                                )
                            )
                            if (stopResult is LsdkResult.Success<*>) {
                                repository.logHybridEvent("hybrid: trigger stop success", null)
                            }
                            if (stopResult is LsdkResult.Error) {
                                logger.error(
                                    stopResult.exception,
                                    "hybrid: trigger stop failed, cause: ${stopResult.message}"
                                )
                            }
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        } catch (e: Exception) {
            // Catches failures from any branch, including trigger and repository calls.
            logger.error(e)
        }
    }

    /**
     * Ends the ongoing trip by loading its row, setting end time, status and optional tag info,
     * and writing it back. It then clears the uuid, notifies the sink, drops the battery callback
     * and calls stopCallback. Last, it stops the device manager unless the callback started a new
     * trip.
     */
    suspend fun onTripEnd(
        endReason: String,
        tripStatus: TripStatus,
        allTransitions: List<ActivityTransitionRecord>,
        tagInfo: InnerTagInfo?,
    ) {
        // Cancel the trip timeout timer
        if (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TRANSITION) {
            // The timeout timer is cleared before the ongoing check, so it is reset even when no
            // trip exists.
            timeoutTimer.onTimeoutCallback = null
            timeoutTimer.lastStillTimeMillis = null
        }
        if (!isTripOngoing()) {
            return
        }

        DeviceInfoUtils.logDeviceSettings(context, serializer, repository, logger, DeviceSettingsEvent.DEVICE_SETTINGS_AT_TRIP_END)

        tripCleanup.checkLocationEnabled()

        // Kept locally because currentTripUuid is cleared below, and the value is compared after
        // the stop callback runs.
        val tripUuid = currentTripUuid
        if (tripUuid == null) {
            logger.error(msg = "onTripEnd called but there is not a started trip (tripId is null), skipped")
            return
        }
        // An empty list would make logTripTransition log an error, so a status line is stored
        // instead.
        if (allTransitions.isNotEmpty()) {
            logTripTransition("trip_stop_transition: $endReason", allTransitions)
        } else {
            repository.logLsdkStatus("Trip stopped for $endReason on status $tripStatus", null)
        }

        val tripDao = repository.database.tripDao()
        val tripQuery = BoundQuery.acquire(1, "select * from lsdk_trips where uuid = ?")
        tripQuery.bindString(1, tripUuid)
        // The cast expects the row for the current uuid to exist.
        val trip = QueryExecutor.query(
            tripDao.database,
            CancellationSignal(),
            TripQueryCallable(tripDao, tripQuery, 6)
        ) as LsdkTrip

        // KILLED trips end at the newest LOCATION event among trips still marked ONGOING, which
        // includes this one since its status is written only below. Example: events at 1000 and
        // 1500 give 1500; with no event the end equals the start time, a zero-length trip.
        val endTime = when (tripStatus) {
            TripStatus.KILLED -> {
                // A killed trip ends at its last recorded location event
                val eventDao = repository.database.eventDao()
                val eventQuery = BoundQuery.acquire(
                    1,
                    "SELECT * FROM lsdk_events  e inner join lsdk_trips t on e.trip_uuid = t.uuid where t.status = ? AND event_type = 'LOCATION' ORDER BY event_datetime DESC LIMIT 1"
                )
                val statusValue: String? = TripStatus.ONGOING.toString()
                if (statusValue == null) {
                    eventQuery.bindNull(1)
                } else {
                    eventQuery.bindString(1, statusValue)
                }
                val lastEvent = QueryExecutor.query(
                    eventDao.database,
                    CancellationSignal(),
                    EventQueryCallable(eventDao, eventQuery, 6)
                ) as LsdkEvent?
                lastEvent?.eventDatetime ?: trip.startTime
            }
            else -> nowInMillis()
        }

        // Mutates the loaded row; the update below persists end time, status and any new tag info
        // together.
        trip.endTime = endTime
        trip.status = tripStatus
        // Stored tag info is replaced only when the incoming info has a tagTripId and serializes
        // to a non-null value.
        if (tagInfo?.tagTripId != null) {
            val serializedTagInfo = ConverterUtils.serializeTagInfo(tagInfo, serializer)
            if (serializedTagInfo != null) {
                trip.tagInfo = serializedTagInfo
            }
        }
        val updateDao = repository.database.tripDao()
        QueryExecutor.write(updateDao.database, TripWriteCallable(updateDao, trip, 2))

        // Cleared before the sink and the callback run, so they see no ongoing trip, and a start
        // made from the callback is accepted.
        currentTripUuid = null
        tripEventSink.dispatchTripEnded()
        hybridController.tripSession = null
        stopCallback?.invoke(trip)

        // A new trip was started by the stop callback
        if (isTripOngoing() && currentTripUuid != tripUuid) {
            // The callback started another trip, so the device manager must stay running for it.
            return
        }

        val isTagHybrid = TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TAG &&
            SdkConfigHolder.configuration?.enableTagHybrid == true
        // In tag-hybrid mode the device manager stops when autoRestartAllowed is true. Otherwise
        // only tag search is restarted with false. Every other mode always stops it.
        if (isTagHybrid) {
            if (autoRestartAllowed) {
                deviceManager.stop()
            } else {
                deviceManager.onTagSearchStart(false)
            }
        } else {
            deviceManager.stop()
        }
    }

    /**
     * Stores the decoded transitions as JSON in one TRANSITION event, with the reason as its
     * second argument. An empty list is reported as an error and nothing is stored.
     */
    suspend fun logTripTransition(
        reason: String,
        allTransitions: List<ActivityTransitionRecord>
    ) {
        if (allTransitions.isEmpty()) {
            logger.error(IllegalStateException("logTripTransition: transition list empty for $reason"))
            return
        }

        val transitions = allTransitions.map { DecodedActivityTransitionEvent(it) }
        // Uses a new JsonSerializer instance rather than the injected serializer.
        val data = JsonSerializer()
            .toJson(transitions)
        repository.createEvent(
            LsdkFeature.TRANSITION,
            reason,
            data
        )
    }

    /**
     * Entry point for both real and synthetic transitions. The first accepted transition starts a
     * trip. A batch with none counts as a stop. Example: [car EXIT, bike ENTER] starts a BIKE
     * trip. [car EXIT] alone ends the ongoing trip.
     */
    suspend fun onTransitions(
        allTransitions: List<ActivityTransitionRecord>?,
        tagInfo: InnerTagInfo?,
        recordingDevice: LsdkRecordingDevice,
    ) {
        // A null or empty batch only logs a status line and neither starts nor ends a trip.
        if (allTransitions.isNullOrEmpty()) {
            repository.logLsdkStatus("invalid_transition_skipped", null)
            return
        }

        val tripStartTransitionEvent = allTransitions.firstOrNull {
            isAcceptedTransition(it, SdkConfigHolder.configuration?.debugTransitions == true)
        }
        if (tripStartTransitionEvent == null) {
            // With no ongoing trip, onTripEnd only clears the timeout timer and returns.
            onTripEnd("stop_transition", TripStatus.ENDED, allTransitions, tagInfo)
            return
        }

        val batteryResult = hybridController.checkBatterySkip(
            getBatteryState(hybridController.context, logger)
        )
        // A battery failure drops the start silently here; startOnTrigger checks the battery
        // earlier and reports it as an error.
        if (batteryResult.isBatteryFail) return

        onTripStart(
            transitionEvent = tripStartTransitionEvent,
            allTransitions = allTransitions,
            tagInfo = tagInfo,
            recordingDevice = recordingDevice
        )
    }

    /**
     * Decides whether a transition batch should start hybrid detection. It skips the batch while a
     * trip is ongoing or while the cooldown is active. Otherwise it records the time, and only a
     * batch holding an accepted transition starts the detector.
     */
    suspend fun processHybridTransition(
        allTransitions: List<ActivityTransitionRecord>,
        source: ProcessHybridTransitionSource
    ) {
        val acceptedTransition = allTransitions.firstOrNull {
            isAcceptedTransition(it, SdkConfigHolder.configuration?.debugTransitions == true)
        }

        val data = ProcessHybridTransitionExtra(
            acceptedTransition != null,
            source
        )
        // The log records whether an accepted transition was present, even for batches skipped
        // below.
        repository.logHybridEvent(
            "processHybridTransition",
            serializer.toJson(data)
        )

        // this prevents trip detection while an active trip exists
        if (isTripOngoing()) {
            logger.warn("hybrid: detection skipped, cause: trip is already started")
            return
        }
        // this prevents duplicate concurrent trip detections
        if (nowInMillis() - lastDetectionTime < detectionCooldownMillis) {
            logger.warn("hybrid: detection skipped, cause: already processing")
            return
        }
        // Recorded before the accepted-transition check, so a batch with nothing accepted still
        // uses up the cooldown window.
        lastDetectionTime = nowInMillis()

        if (acceptedTransition == null) {
            return
        }

        // Here the batch has an accepted transition, so autoRestartAllowed becomes false and tag
        // search starts with true.
        updateDetectionForTransitions(allTransitions)

        // A missing detector turns into an error result, which is only logged.
        val detectResult = hybridHolder.detector
            ?.detect(HybridDetectionType.DEFAULT)
            ?: LsdkResult.Error("detector not found")

        if (detectResult is LsdkResult.Success<*>) {
            repository.logHybridEvent("hybrid: detection started", null)
        }

        if (detectResult is LsdkResult.Error) {
            logger.error(detectResult.exception,
                "hybrid trip detection failed, cause: ${detectResult.message}")
        }
    }

    /**
     * Update trip tag info in database if tag in already associated
     * @param tagInfo Tag info
     */
    suspend fun updateTripTagInfo(tagInfo: TagInfo): LsdkResult<NoValue> {
        // Works only in HYBRID mode with DGTAG as the configured or default hybrid type; any other
        // setup returns an error without writing. When a trip is ongoing and its row exists, that
        // row's tag info is also replaced.
        return if ((TripDetectionSettings.tripDetectionMode() ==
                LsdkTripDetectionMode.HYBRID) &&
            ((SdkConfigHolder.configuration?.hybridType ?: LsdkConfiguration.Companion.DEFAULT_HYBRID_TYPE) ==
                HybridType.DGTAG)
        ) {
            try {
                repository.updateTagInfo(tagInfo)
                val serializedTagInfo = ConverterUtils.serializeTagInfo(tagInfo.toInnerTagInfo(), serializer)
                val tripUuid = currentTripUuid
                if (tripUuid != null) {
                    val trip = repository.getTripByUuid(tripUuid)
                    if (trip != null) {
                        val updatedTrip = trip.copy(tagInfo = serializedTagInfo)
                        val tripDao = repository.database.tripDao()
                        QueryExecutor.write(tripDao.database, TripWriteCallable(tripDao, updatedTrip, 3))
                    }
                }
                LsdkResult.Success()
            } catch (e: Exception) {
                // Failures in the repository or write calls come back as an error result rather
                // than an exception.
                LsdkResult.Error("updateTripTagInfo failed", e)
            }
        } else {
            LsdkResult.Error(
                "updateTripTagInfo called with wrong configuration, tripDetectionMode: ${TripDetectionSettings.tripDetectionMode()}, hybridType: ${
                    SdkConfigHolder.configuration?.hybridType ?: LsdkConfiguration.Companion.DEFAULT_HYBRID_TYPE
                }"
            )
        }
    }

    /**
     * Records a past tag trip start without touching currentTripUuid or the device manager. Checks
     * run in order and the first failing one is returned. On success startCallback receives the
     * upserted row.
     */
    suspend fun logHistoricalStartTrip(historicalTrigger: TripTrigger): LsdkResult<NoValue> {
        val tagInfo = historicalTrigger.tagInfo?.toInnerTagInfo()

        return when {
            historicalTrigger.type != TripTrigger.TripTriggerType.TAG ->
                LsdkResult.Error("logHistoricalStartTrip failed: required TAG trigger type")
            tagInfo == null ->
                LsdkResult.Error("logHistoricalStartTrip failed: tagInfo is null, it is required for TAG type")
            !repository.hasTagInfo(tagInfo.serialNumber) ->
                LsdkResult.Error("logHistoricalStartTrip failed: tag must be associated")
            // The tagTripId must be present, but the upsert looks the row up by
            // historicalTripUuid.
            tagInfo.tagTripId == null ->
                LsdkResult.Error(IllegalStateException("logHistoricalStartTrip: tripId not found"))
            else -> {
                val trip = upsertHistoricalTrip(
                    historicalTrigger.timestampMillis, tagInfo, false)
                startCallback?.invoke(trip)
                LsdkResult.Success()
            }
        }
    }

    /**
     * Mirrors logHistoricalStartTrip but passes isClosing = true and hands the merged row to
     * stopCallback.
     */
    suspend fun logHistoricalStopTrip(historicalTrigger: TripTrigger): LsdkResult<NoValue> {
        val tagInfo = historicalTrigger.tagInfo?.toInnerTagInfo()

        return when {
            historicalTrigger.type != TripTrigger.TripTriggerType.TAG ->
                LsdkResult.Error("logHistoricalStopTrip failed: required TAG trigger type")
            tagInfo == null ->
                LsdkResult.Error("logHistoricalStopTrip failed: tagInfo is null, it is required for TAG type")
            !repository.hasTagInfo(tagInfo.serialNumber) ->
                LsdkResult.Error("logHistoricalStopTrip failed: tag must be associated")
            tagInfo.tagTripId == null ->
                LsdkResult.Error(IllegalStateException("logHistoricalStopTrip: tripId not found"))
            else -> {
                val trip = upsertHistoricalTrip(
                    historicalTrigger.timestampMillis, tagInfo, true)
                stopCallback?.invoke(trip)
                LsdkResult.Success()
            }
        }
    }

    /**
     * Trigger manual start trip
     */
    suspend fun triggerStartTrip(manualTrigger: TripTrigger): LsdkResult<NoValue> = triggerLock.withLock { startOnTrigger(manualTrigger) }

    /**
     * Called only under triggerLock. It runs mode, trigger type, ongoing trip, tag presence,
     * association, battery and serial checks in that order, returning the first failure with its
     * ErrorReason. Passing them all leads to a synthetic ENTER transition sent through
     * onTransitions. Success is returned whether or not onTransitions actually starts a trip.
     */
    private suspend fun startOnTrigger(manualTrigger: TripTrigger): LsdkResult<NoValue> {
        // Additional detailed logging for HYBRID mode troubleshooting
        if (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID) {
            repository.logHybridEvent(
                "triggerStartTrip",
                serializer.toJson(manualTrigger)
            )
        }

        val mode = TripDetectionSettings.tripDetectionMode()
        // Only MANUAL, TAG and HYBRID modes accept triggers at all.
        if (!(mode == LsdkTripDetectionMode.MANUAL ||
                TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TAG ||
                TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID)
        ) {
            return LsdkResult.Error(
                "triggerStartTrip failed, trigger tripDetectionMode is disabled",
                null,
                LsdkResult.ErrorReason.UNSUPPORTED_TRIP_DETECTION_MODE
            )
        }

        // TAG triggers follow TripDetectionSettings.isTagTriggerAllowed(). MANUAL and HYBRID triggers require
        // their matching detection mode.
        val isTriggerAllowed =
            (manualTrigger.type == TripTrigger.TripTriggerType.TAG && TripDetectionSettings.isTagTriggerAllowed()) ||
                (manualTrigger.type == TripTrigger.TripTriggerType.MANUAL &&
                    TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.MANUAL) ||
                (manualTrigger.type == TripTrigger.TripTriggerType.HYBRID &&
                    TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID)
        // Example: a HYBRID trigger in TAG mode fails here even though TAG mode passed the check
        // above.
        if (!isTriggerAllowed) {
            return LsdkResult.Error(
                "triggerStartTrip failed: tripDetectionMode: ${TripDetectionSettings.tripDetectionMode()} does not allow triggerType: ${manualTrigger.type}",
                null,
                LsdkResult.ErrorReason.INCOHERENT_TRIGGER_TYPE
            )
        }

        // Runs under triggerLock, so no other trigger can start a trip between this check and the
        // insert in onTripStart.
        if (isTripOngoing()) {
            return LsdkResult.Error(
                "triggerStartTrip failed: an ongoing trip already exists",
                null,
                LsdkResult.ErrorReason.TRIP_ALREADY_STARTED
            )
        }
        if (manualTrigger.type == TripTrigger.TripTriggerType.TAG && manualTrigger.tagInfo == null) {
            return LsdkResult.Error(
                "triggerStartTrip failed: tagInfo is null, it is required for TAG type",
                null,
                LsdkResult.ErrorReason.TRIGGER_TAG_TAGINFO_MISSING
            )
        }
        if (manualTrigger.type ==
            TripTrigger.TripTriggerType.TAG
        ) {
            // A TAG trigger must name a tag the repository already knows.
            if (!repository.hasTagInfo(manualTrigger.tagInfo?.serialNumber)) {
                return LsdkResult.Error(
                    "triggerStartTrip failed: tag must be associated",
                    null,
                    LsdkResult.ErrorReason.TRIGGER_TAG_NOT_ASSOCIATED
                )
            }
        }

        // check battery state
        val batteryResult = hybridController.checkBatterySkip(
            getBatteryState(hybridController.context, logger)
        )
        if (batteryResult.isBatteryFail) {
            // Example: failReason BATTERY_SAVE maps to BATTERY_SAVE_ENABLED; any other reason maps
            // to BATTERY_LOW.
            val reason = when (batteryResult.failReason) {
                TripTerminationReason.BATTERY_SAVE -> LsdkResult.ErrorReason.BATTERY_SAVE_ENABLED
                else -> LsdkResult.ErrorReason.BATTERY_LOW
            }
            val msg = when (reason) {
                LsdkResult.ErrorReason.BATTERY_SAVE_ENABLED -> "battery save is enabled"
                LsdkResult.ErrorReason.BATTERY_LOW -> "battery is less then 20%"
                else -> "battery is less then 20% or battery save is enabled"
            }
            return LsdkResult.Error(
                "triggerStartTrip failed: ${msg}. Not allowed to start a new trip",
                null,
                reason
            )
        }

        // This serial check runs after the association check above, which has already queried with
        // the same serial number.
        if (manualTrigger.type == TripTrigger.TripTriggerType.TAG &&
            manualTrigger.tagInfo?.serialNumber.isNullOrBlank()
        ) {
            return LsdkResult.Error(
                "triggerStartTrip failed: invalid serialNumber (empty or blank)",
                null,
                LsdkResult.ErrorReason.TRIGGER_TAG_SERIAL_NUMBER_MISSING
            )
        }

        // Runs for every trigger type that gets here, so MANUAL and HYBRID triggers pass their
        // possibly null tagInfo.
        repository.updateTagInfo(
            manualTrigger.tagInfo
        )

        // Synthetic ENTER transition for the configured default activity
        val modeOfTransport = LsdkConfiguration.Companion.MANUAL_TRIP_DEFAULT_TYPE
        // Built from the monotonic clock, the configured default type and transition type 0. The
        // start goes through only if isAcceptedTransition accepts that default type; otherwise
        // onTransitions follows its stop path.
        val transitionEvent = ActivityTransitionRecord(
            SystemClock.elapsedRealtimeNanos(),
            modeOfTransport,
            0
        )

        val allTransitions = listOf(transitionEvent)
        val tagInfo = manualTrigger.tagInfo?.toInnerTagInfo()
        // The recording device comes from the settings, not from the trigger.
        val recorderType = TripDetectionSettings.recordingDevice()
        onTransitions(
            allTransitions,
            tagInfo,
            recorderType
        )

        return LsdkResult.Success()
    }

    /**
     * Trigger manual stop trip
     */
    suspend fun triggerStopTrip(manualTrigger: TripTrigger): LsdkResult<NoValue> = triggerLock.withLock { stopOnTrigger(manualTrigger) }

    /**
     * Called only under triggerLock. It runs the same checks as startOnTrigger but requires an
     * ongoing trip, and its errors carry no ErrorReason. It then sends a synthetic transition with
     * activity 0 and transitionType 1, which isAcceptedTransition always rejects. onTransitions
     * therefore ends the trip with reason stop_transition and status ENDED.
     */
    private suspend fun stopOnTrigger(manualTrigger: TripTrigger): LsdkResult<NoValue> {
        // Additional detailed logging for HYBRID mode troubleshooting
        if (TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID) {
            repository.logHybridEvent(
                "triggerStopTrip",
                serializer.toJson(manualTrigger)
            )
        }

        val mode = TripDetectionSettings.tripDetectionMode()
        if (!(mode == LsdkTripDetectionMode.MANUAL ||
                TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.TAG ||
                TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID)
        ) {
            return LsdkResult.Error("triggerStopTrip failed, trigger tripDetectionMode is disabled")
        }

        val isTriggerAllowed =
            (manualTrigger.type == TripTrigger.TripTriggerType.TAG && TripDetectionSettings.isTagTriggerAllowed()) ||
                (manualTrigger.type == TripTrigger.TripTriggerType.MANUAL &&
                    TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.MANUAL) ||
                (manualTrigger.type == TripTrigger.TripTriggerType.HYBRID &&
                    TripDetectionSettings.tripDetectionMode() == LsdkTripDetectionMode.HYBRID)
        if (!isTriggerAllowed) {
            return LsdkResult.Error(
                "triggerStopTrip failed: tripDetectionMode: ${TripDetectionSettings.tripDetectionMode()} does not allow triggerType: ${manualTrigger.type}"
            )
        }

        if (!isTripOngoing()) {
            return LsdkResult.Error(
                "triggerStopTrip failed: ongoing trip not found"
            )
        }
        if (manualTrigger.type == TripTrigger.TripTriggerType.TAG && manualTrigger.tagInfo == null) {
            return LsdkResult.Error(
                "triggerStopTrip failed: tagInfo is null, it is required for TAG type"
            )
        }
        if (manualTrigger.type ==
            TripTrigger.TripTriggerType.TAG
        ) {
            if (!repository.hasTagInfo(manualTrigger.tagInfo?.serialNumber)) {
                return LsdkResult.Error(
                    "triggerStopTrip failed: tag must be associated"
                )
            }
        }
        // Tag info is stored only for DEFAULT-source triggers whose tag info carries a tagTripId.
        if (manualTrigger.source ==
            TripTrigger.TripTriggerSource.DEFAULT
        ) {
            if (manualTrigger.tagInfo?.tagTripId != null) {
                repository.updateTagInfo(
                    manualTrigger.tagInfo
                )
            }
        }

        // Synthetic EXIT transition
        val transitionEvent = ActivityTransitionRecord(
            SystemClock.elapsedRealtimeNanos(),
            0,
            1
        )
        // The single-element list becomes the stop transitions logged by onTripEnd.
        val allTransitions = listOf(transitionEvent)

        val tagInfo = manualTrigger.tagInfo?.toInnerTagInfo()
        val recorderType = TripDetectionSettings.recordingDevice()
        onTransitions(
            allTransitions,
            tagInfo,
            recorderType
        )

        return LsdkResult.Success()
    }

    /**
     * Reverses start(). It kills any ongoing trip, stops the transition detector, drops the
     * callbacks and cancels the hybrid collection. Callbacks are cleared only after onTripEnd, so
     * stopCallback still receives the killed trip.
     */
    suspend fun stop() {
        try {
            if (isTripOngoing()) {
                repository.createEvent(LsdkFeature.KILLED_TRIP, "TERMINATED")
            }
            onTripEnd(
                "trip_manager_stop",
                TripStatus.KILLED,
                emptyList(),
                null,
            )
        } catch (e: Exception) {
            // A failure while killing the trip is logged, and the shutdown steps below still run.
            logger.error(e)
        }

        transitionDetector.stop()

        startCallback = null
        stopCallback = null
        callbackState = null

        // Stop hybrid job if running
        hybridJob?.cancel(null)

        started = false
    }

    /**
     * Picks the running signal by the detection mode's ordinal. Ordinal 0 uses the started flag.
     * Ordinal 2 uses the detector registration when enableTagHybrid is on and the flag otherwise.
     * Ordinals 1 and 3 use the registration, and any other ordinal counts as not running. The
     * result is true only if both callbacks are also set.
     */
    fun isStarted(): Boolean {
        val mode = TripDetectionSettings.tripDetectionMode()
        // Detection modes are dispatched by their ordinal position
        val running = when (mode.ordinal) {
            0 -> started
            2 -> if (SdkConfigHolder.configuration?.enableTagHybrid == true) {
                transitionDetector.hasActiveRegistration()
            } else {
                started
            }
            1, 3 -> transitionDetector.hasActiveRegistration()
            else -> false
        }
        val hasCallbacks = startCallback != null && stopCallback != null
        // Running without callbacks is logged as a warning and reported as not started.
        if (running && !hasCallbacks) {
            logger.warn(
                "TripManager.isStarted: TripManager is started but callbacks are null, mode=${TripDetectionSettings.tripDetectionMode()}")
        }
        return running && hasCallbacks
    }

    /**
     * autoRestartAllowed is updated even while a trip is ongoing; tag search is started or stopped
     * only when no trip exists. Example: an empty list sets autoRestartAllowed to true and, with
     * no trip, calls onTagSearchStop().
     */
    suspend fun updateDetectionForTransitions(allTransitions: List<ActivityTransitionRecord>) {
        val hasAcceptedTransition = allTransitions.any {
            isAcceptedTransition(it, SdkConfigHolder.configuration?.debugTransitions == true)
        }
        autoRestartAllowed = !hasAcceptedTransition

        if (isTripOngoing()) return
        if (hasAcceptedTransition) {
            deviceManager.onTagSearchStart(true)
        } else {
            deviceManager.onTagSearchStop()
        }
    }
}
