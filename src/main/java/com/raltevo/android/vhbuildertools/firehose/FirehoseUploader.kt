/*
 * Moves locally stored trip data, events and log messages to the backend through SessionManager,
 * removing uploaded rows from LsdkDataRepository only after the upload call returns. forceSync
 * hands trips to syncTripChunk, which runs processForcedChunkedUpload for each one in order: start
 * notification, optional vehicle sync, repeated uploadFirehoseData calls, sensor data, end
 * notification, and finally a completeness check that marks the trip synced. uploadFirehoseData
 * calls uploadFirehoseDataChunk for six payload types. It uses payloadFeatures to turn a payload
 * type into stored feature names and passes a per-type sender that ends in upload or
 * sendLifecycleEvents. Most steps catch their own exceptions and report them to SdkLogger, so a
 * failing batch stays in storage for a later pass instead of ending the whole sync.
 */
package com.raltevo.android.vhbuildertools.firehose

import android.content.Context
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.scope.CloseableCoroutineScope
import com.raltevo.android.vhbuildertools.session.SessionManager
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.ForceSyncApiResult
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.SyncProcessChunkResult
import eu.obvavik.lsdk.api.models.SynchedTrips
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.api.models.dto.LsdkMessageType
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.LsdkDevice
import eu.obvavik.lsdk.api.models.dto.sync.LsdkMessage
import eu.obvavik.lsdk.api.models.dto.sync.LsdkPayload
import eu.obvavik.lsdk.api.models.dto.sync.notification.ping.PingDto
import eu.obvavik.lsdk.api.models.dto.sync.notification.tripend.TripEndDto
import eu.obvavik.lsdk.api.models.dto.sync.notification.tripstart.TripStartDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.api.models.dto.tag.Vehicle
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.ExceptionUtils
import java.util.Calendar

/**
 * Every dependency is injected, and the repository is the shared store whose unsynced rows the
 * methods count, read and delete; the class itself keeps no upload progress between calls.
 */
class FirehoseUploader(
    val errorReporter: SdkLogger,
    private val context: Context,
    private val syncRepository: LsdkDataRepository,
    internal val serializer: JsonSerializer,
    internal val apiClient: SessionManager,
    private val deviceIdProvider: LsdkLocalStorage,
    internal val sessionHolder: UserSessionStorage,
    private val sensorHandler: SensorSyncManager,
) {
    var scope: CloseableCoroutineScope? = null

    /**
     * canonicalName is null for local or anonymous classes, so the binary class name is the
     * fallback.
     */
    val tag = FirehoseUploader::class.java.canonicalName ?: FirehoseUploader::class.java.name

    /**
     * Sends only full batches (a non-final upload) for the ongoing trip, and does nothing when no
     * trip is ongoing. Smaller remainders wait for a final upload.
     */
    suspend fun uploadLastTrip() {
        val lastTrip = syncRepository.getOngoingTrip() ?: null
        lastTrip?.let {
            uploadFirehoseData(lastTrip, false)
        }
    }

    /**
     * Sends up to countLimit stored pings one by one. uploadPingEvent does not catch, so the first
     * failing ping ends the loop here. Pings already sent have been deleted, while the failing one
     * and the rest stay stored.
     */
    suspend fun uploadEventBatch(countLimit: Int) {
        try {
            val pingEvents = syncRepository.getUnsyncedPingEvents(countLimit)
            for (event in pingEvents) {
                uploadPingEvent(event)
            }
        } catch (e: Exception) {
            errorReporter.error(e)
        }
    }

    companion object {
        private
        /**
         * Maps each payload type to the feature names, in toString form, that stored events carry
         * for it. Only six types have an entry, so a lookup for any other type returns null, and
         * the callers report that and return without uploading. SENSORS appears in no list, so
         * sensor events are handled by uploadSensorData instead.
         */
        val payloadFeatures = mapOf(
            LsdkPayloadType.LOCATION to listOf(LsdkFeature.LOCATION),
            LsdkPayloadType.TRANSITION to listOf(LsdkFeature.TRANSITION),
            LsdkPayloadType.AUDIO_OUTPUT to listOf(LsdkFeature.AUDIO_OUTPUT_TIMED, LsdkFeature.CAR_UI),
            LsdkPayloadType.PHONE_CALL to listOf(LsdkFeature.PHONE_CALLS, LsdkFeature.VOIP_CALLS),
            LsdkPayloadType.BEHAVIOR to listOf(LsdkFeature.BEHAVIOUR),
            LsdkPayloadType.LIFECYCLE to listOf(
                LsdkFeature.SHUTDOWN,
                LsdkFeature.DEVICE_INFO,
                LsdkFeature.DEVICE_SETTINGS,
                LsdkFeature.LSDK_STATUS,
                LsdkFeature.TRIP_TIMEOUT,
                LsdkFeature.BOOT,
                LsdkFeature.FOREGROUND_SERVICE,
                LsdkFeature.SCREEN_STATE,
                LsdkFeature.SCREEN_LOCK,
                LsdkFeature.BATTERY_STATE,
                LsdkFeature.LOCAL_TRIPS,
                LsdkFeature.LOCAL_CRASHES,
                LsdkFeature.PERMISSION_STATUS,
                LsdkFeature.NOTIFICATION_STATE,
                LsdkFeature.LOCATION_PROVIDERS,
                LsdkFeature.KILLED_TRIP,
                LsdkFeature.SKIPPED_TRIP,
                LsdkFeature.TAG_LOG_EVENT,
                LsdkFeature.HYBRID,
                LsdkFeature.HYBRID_LOG_EVENT,
                LsdkFeature.APP_LIFECYCLE,
                LsdkFeature.PING_MANAGER,
                LsdkFeature.CRASH,
                LsdkFeature.BLUETOOTH_DEVICES,
                LsdkFeature.APP_LOG_EVENT,
                LsdkFeature.REMOTE_CONFIG
            )
        ).mapValues { entry ->
            entry.value.map { feature ->
                feature.toString()
            }
        }
    }

    /**
     * Uploads lifecycle events that belong to no trip through the given uploadChunk, in batches of
     * at most 100, deleting each batch right after it is sent. Example: 230 events sharing one app
     * and LSDK version pair give chunks of 100, 100 and 30, so three uploads and three deletes.
     */
    suspend fun uploadFirehoseDataWithoutTrip(
        uploadChunk: suspend (LsdkTrip?, LsdkDevice, List<LsdkEvent>) -> Unit
    ) {
        try {
            val payloadType = LsdkPayloadType.LIFECYCLE
            // Because run is inline, the return inside it leaves the whole function; the missing
            // mapping is only reported.
            val featureNames = payloadFeatures[payloadType].takeIf { !it.isNullOrEmpty() }
                ?: run {
                    errorReporter.error(
                        IllegalStateException("uploadFirehoseDataWithoutTrip: no lsdkFeature for LIFECYCLE")
                    )
                    return
                }

            val events = syncRepository.getUnassignedEventsByType(featureNames)
            // With no events, nothing is sent and no device descriptor is built.
            if (events.isEmpty()) return

            // group the events by app and LSDK version
            val eventGroups = events.groupBy { Pair(it.appVersion, it.lsdkVersion) }

            // Each version pair gets its own device descriptor, so a batch never mixes events
            // recorded by different app or LSDK versions. Tag info is null because these events
            // have no trip.
            eventGroups.forEach { (versions, groupEvents) ->
                val recordingDevice = DeviceInfoUtils.getLsdkDevice(
                    context,
                    versions.first,
                    versions.second,
                    deviceIdProvider.getOrCreateDeviceId(),
                    null
                )

                // split data in chunks of 100 items
                groupEvents.chunked(100).forEach { chunk ->
                    uploadChunk(null, recordingDevice, chunk)
                    // The delete follows the upload, so if the upload throws, this chunk stays
                    // stored and control jumps to the catch. The remaining chunks and groups then
                    // wait for the next call.
                    syncRepository.deleteEvents(chunk)
                }
            }

        } catch (e: Exception) {
            errorReporter.error(IllegalStateException("uploadFirehoseDataWithoutTrip failed", e))
        }
    }

    internal
    /**
     * Builds one PING notification for a single stored event and sends it with submitPing. When
     * the event has a trip uuid, the trip is loaded to supply tag info and its recording device;
     * with no uuid or no matching trip, both are null. There is no try here, so errors reach the
     * caller and the event is not deleted.
     */
    suspend fun uploadPingEvent(event: LsdkEvent) {
        val trip = event.tripUuid?.let { syncRepository.getTripByUuid(it) }
        val tagInfo = ConverterUtils.extractTagInfo(trip, serializer, errorReporter)
        val recordingDevice = DeviceInfoUtils.getLsdkDevice(
            context,
            event.appVersion,
            event.lsdkVersion,
            deviceIdProvider.getOrCreateDeviceId(),
            tagInfo
        )

        val message = LsdkMessage(
            type = LsdkMessageType.NOTIFICATION,
            payload = LsdkPayload(
                LsdkPayloadType.PING,
                PingDto(
                    event.tripUuid,
                    event.eventDatetime
                ),
                trip?.recordingDevice
            ),
            device = recordingDevice,
            userId = sessionHolder.userSession?.username
        )
        apiClient.submitPing(message)

        syncRepository.deleteEvents(listOf(event))
    }

    //region Sync Firehose
    suspend fun uploadFirehoseDataLogMessages(
        trip: LsdkTrip?,
        uploadChunk: suspend (LsdkTrip?, LsdkDevice, List<LsdkLogMessage>) -> Unit
    ) {
        // Every unsynced log message is sent, whatever trip it came from. The trip argument only
        // feeds the tag info and is handed on to uploadChunk.
        try {
            val allEvents = syncRepository.database.logMessageDao().getUnsyncedLogMessages()
            if (allEvents.isEmpty()) return

            // Grouping by the (appVersion, lsdkVersion) pair keeps each chunk's device descriptor
            // matching the versions of the messages in it.
            val eventsByVersion = allEvents.groupBy { Pair(it.appVersion, it.lsdkVersion) }

            for ((versions, events) in eventsByVersion) {
                // Tag info depends only on the trip, so it comes out the same for every group.
                val tagInfo = ConverterUtils.extractTagInfo(
                    trip, serializer, errorReporter
                )
                val recordingDevice = DeviceInfoUtils.getLsdkDevice(
                    context, versions.first, versions.second, deviceIdProvider.getOrCreateDeviceId(), tagInfo
                )

                // split data in chunks of 100 items
                events.chunked(100).forEach { chunk ->
                    uploadChunk(trip, recordingDevice, chunk)
                    // The delete follows the upload, so a failed chunk stays stored, and its
                    // exception ends the whole pass through the catch below.
                    syncRepository.deleteLogMessages(chunk)
                }
            }
        } catch (e: Exception) {
            errorReporter.error(
                IllegalStateException(
                    "uploadFirehoseDataLogMessages failed", e,
                )
            )
        }
    }

    /**
     * Uploads one batch of a trip's unsynced events for a single payload type and then deletes it.
     * A non-final call sends only when at least 100 events are waiting and takes 100 of them; a
     * final call sends whatever is there. Example: with 250 waiting, a non-final call sends 100
     * and leaves 150. With 40 waiting, a non-final call sends nothing, while a final call sends
     * all 40.
     */
    suspend fun uploadFirehoseDataChunk(
        trip: LsdkTrip,
        recordingDevice: LsdkDevice,
        payloadType: LsdkPayloadType,
        isFinalUpload: Boolean,
        uploadChunk: suspend (LsdkTrip?, LsdkDevice, List<LsdkEvent>) -> Unit
    ) {
        try {
            val tripId = trip.uuid
            // For a payload type with no feature mapping, the error is reported and the method
            // returns before storage is touched.
            val eventType = payloadFeatures[payloadType].takeIf { !it.isNullOrEmpty() }
                ?: run {
                    errorReporter.error(
                        IllegalStateException("uploadFirehoseDataChunk $payloadType: no lsdkFeature for payloadType")
                    )
                    return
                }

            val maxPayloadSize = 100
            val allEventsCountBeforeUpload =
                syncRepository.countUnsyncedEventsForTrip(
                    tripId, eventType
                )
            if (allEventsCountBeforeUpload == 0) return

            // if there is less data then maxPayloadSize: collect the data for a future upload
            // if it is the final upload go on and upload anyway
            if (allEventsCountBeforeUpload < maxPayloadSize && !isFinalUpload) return

            // get all the data to be uploaded if it is the final upload
            // otherwise, get enough data until a maxPayloadSize accumulates
            val chunkSizeLimit = if (isFinalUpload) -1 else maxPayloadSize
            val events = syncRepository.getUnsyncedEventsForTrip(
                tripId, eventType, chunkSizeLimit
            )

            // The count found rows but the fetch returned none. The report includes every query
            // input so the mismatch can be traced.
            if (events.isEmpty()) {
                errorReporter.error(
                    IllegalStateException(
                        "uploadFirehoseDataChunk empty events list: trip=$tripId, payloadType=$payloadType, " +
                                "eventTypeList=$eventType, chunkSize=$chunkSizeLimit, forced=$isFinalUpload"
                    )
                )
                return
            }

            // If uploadChunk throws, the catch reports it and the delete below is skipped, so the
            // events stay for a later call.
            uploadChunk(trip, recordingDevice, events)

            syncRepository.deleteEvents(events)
        } catch (e: Exception) {
            errorReporter.error(e, "uploadFirehoseLifecycleDataChunk failed")
        }
    }

    /**
     * Sends one END_TRIP notification per trip through submitLog, then deletes every matching
     * stored event. The payload is built from the trip's own uuid, end time and transport mode,
     * not from the stored events. There is no try here, so a failing submit reaches the caller and
     * nothing is deleted.
     */
    suspend fun uploadTripEndNotification(trip: LsdkTrip, recordingDevice: LsdkDevice) {
        val events = syncRepository.database.eventDao().getUnsyncedTripNotifications(
            trip.uuid,
            LsdkPayloadType.END_TRIP.toString()
        )
        if (events.isEmpty()) return

        // With several stored end events this is reported, but still only one message goes out and
        // all of them are deleted afterwards.
        if (events.count() > 1) {
            errorReporter.error(
                IllegalStateException(
                    "Multiple trip end events (${events.count()}): " + "will notify just once"
                )
            )
        }

        val message = LsdkMessage(
            type = LsdkMessageType.NOTIFICATION,
            payload = LsdkPayload(
                LsdkPayloadType.END_TRIP,
                TripEndDto(
                    trip.uuid,
                    trip.endTime,
                    trip.modeOfTransportTypeLsdk
                ),
                trip.recordingDevice
            ),
            device = recordingDevice,
            userId = sessionHolder.userSession?.username
        )
        apiClient.submitLog(message)

        syncRepository.deleteEvents(events)
    }

    /**
     * Works like uploadTripEndNotification but for START_TRIP, using startTime and sending through
     * submitAlert. Duplicates are reported, sent once, and all deleted after the call returns.
     */
    suspend fun uploadTripStartNotification(trip: LsdkTrip, recordingDevice: LsdkDevice) {
        val events = syncRepository.database.eventDao().getUnsyncedTripNotifications(
            trip.uuid,
            LsdkPayloadType.START_TRIP.toString()
        )
        if (events.isEmpty()) return

        if (events.count() > 1) {
            errorReporter.error(
                IllegalStateException(
                    "Multiple trip start events (${events.count()}): " + "will notify just once"
                )
            )
        }

        val message = LsdkMessage(
            type = LsdkMessageType.NOTIFICATION,
            payload = LsdkPayload(
                LsdkPayloadType.START_TRIP,
                TripStartDto(
                    trip.uuid,
                    trip.startTime,
                    trip.modeOfTransportTypeLsdk
                ),
                trip.recordingDevice
            ),
            device = recordingDevice,
            userId = sessionHolder.userSession?.username
        )
        apiClient.submitAlert(message)

        syncRepository.deleteEvents(events)
    }


    /**
     * Each stored SENSORS event holds a serialized LsdkSensorEvent in eventExtra, which is parsed
     * and handed to the sensor handler. The try wraps each event separately, so a bad or failing
     * entry is reported and the loop goes on with the next.
     */
    suspend fun uploadSensorData(trip: LsdkTrip) {
        syncRepository.database.eventDao().getUnsyncedEventsByType(
            trip.uuid,
            LsdkFeature.SENSORS.toString()
        ).forEach {
            try {
                val sensorEvent = serializer.fromJson(
                    LsdkSensorEvent::class.java,
                    it.eventExtra
                )
                sensorHandler.sensorEventHandler.uploadMotionSensorsFromSavefile(sensorEvent)
            } catch (e: Exception) {
                errorReporter.error(e, "upload sensor data for trip ${trip.uuid} failed")
            }
        }
    }
    //endregion

    suspend fun deleteSyncedData() {
        // Drops rows already flagged as synced from the event, trip and log message tables.
        syncRepository.database.eventDao().deleteSyncedEvents()
        syncRepository.database.tripDao().deleteSyncedTrips()
        syncRepository.database.tripDao().deleteSyncedTrips()
        syncRepository.database.logMessageDao().deleteSyncedLogs()
    }

    /**
     * @param tripUuids list of trip uuids to check the status of
     * @return list of SynchedTrips objects with the sync status of each trip
     */
    suspend fun getSynchedTripStatuses(
        tripUuids: List<String>
    ): List<SynchedTrips> {
        // Returns one status per stored trip. A uuid with no stored trip produces no entry, so the
        // result can be shorter than tripUuids.
        val tripMetadataList = syncRepository.database.tripDao().getTripsByUuids(tripUuids)

        // syncedFirehose is converted with the extension defined in
        // SynchedTrips.PingTripsSynchedStatus, which with brings into scope.
        return tripMetadataList.map { metadata ->
            SynchedTrips(
                metadata.uuid,
                with(SynchedTrips.PingTripsSynchedStatus) { metadata.syncedFirehose.toPingTripsSinchedStaus() }
            )
        }
    }

    /**
     * Marks the events of trips that started before the cutoff as synced and saves those trips. It
     * then deletes events logged before the cutoff, along with synced log messages. Errors are
     * reported, not thrown, so forceSync carries on after this call.
     */
    suspend fun syncOldTrips() {
        try {
            // get finished, synced trips that started more than a day ago
            val oneDayAgo = Calendar.getInstance().apply {
                // Calendar subtracts one calendar day in the default time zone. time.time turns
                // the result into epoch milliseconds, the unit the DAO queries receive.
                add(Calendar.DAY_OF_MONTH, -1)
            }.time.time

            syncRepository.database.tripDao().getUnsyncedTripsStartedBefore(
                oneDayAgo
            ).forEach { trip ->
                syncRepository.database.eventDao().markEventsSynced(trip.uuid)
                syncRepository.database.tripDao().saveTrip(trip)
            }

            // clean up older events and the local logs table
            syncRepository.database.eventDao().deleteLogsBefore(oneDayAgo)
            syncRepository.database.logMessageDao().deleteSyncedLogs()
        } catch (e: Exception) {
            errorReporter.error(e)
        }
    }

    /**
     * Uploads the unsynced trips that ended more than an hour ago, then the remaining data
     * without a trip, and cleans up old trips. Skipped while a trip is ongoing.
     *
     * @see syncOldTrips
     */
    suspend fun forceSync(
    ): ForceSyncApiResult {
        // only trips that ended more than an hour ago
        val oneHourAgo = Calendar.getInstance().apply {
            // The cutoff is an instant one hour before now, in epoch milliseconds.
            add(Calendar.HOUR_OF_DAY, -1)
        }.time.time

        // This read is outside the try, so a storage error here reaches the caller instead of
        // becoming an error result.
        val unsyncedTripsEndedBeforeOneHourAgo = syncRepository.getUnsyncedTripsEndedBefore(
            oneHourAgo
        )

        // The uuids are kept so the catch block can still report statuses for exactly these trips.
        val tripUuids = unsyncedTripsEndedBeforeOneHourAgo.map { it.uuid }
        try {
            val ongoingTrip = syncRepository.getOngoingTrip()

            // While a trip is ongoing, nothing is uploaded and no statuses are returned; the error
            // reason tells the caller why.
            if (ongoingTrip != null) {
                errorReporter.warn("forceSync skipped, cause: ongoing trip")
                return ForceSyncApiResult(
                    synchedTrips = null,
                    result = LsdkResult.Error(
                        "forceSync skipped, cause: ongoing trip",
                        null,
                        LsdkResult.ErrorReason.FORCE_SYNC_ONGOING_TRIP
                    )
                )
            }

            val syncResult = this.syncTripChunk(unsyncedTripsEndedBeforeOneHourAgo)
            // syncTripChunk returns its failure instead of throwing it. Rethrowing sends it to the
            // catch, which rereads statuses and classifies the error.
            syncResult.exception?.let { throw it }

            // Sync remaining non-trip data
            uploadFirehoseData(null, true)

            syncOldTrips()

            return ForceSyncApiResult(
                synchedTrips = syncResult.synchedTrips,
                result = LsdkResult.Success()
            )
        } catch (e: Exception) {
            // Statuses are reread after the failure, so trips completed before it show their new
            // state.
            val resultSynchedTrips = getSynchedTripStatuses(tripUuids)

            // Offline failures get their own reason; any other exception becomes a generic error
            // that carries it.
            val result = if (ExceptionUtils.isNetworkOfflineException(e)) {
                LsdkResult.Error(e, LsdkResult.ErrorReason.FORCE_SYNC_NETWORK_OFFLINE)
            } else {
                LsdkResult.Error(
                    exception = e
                )
            }
            return ForceSyncApiResult(
                synchedTrips = resultSynchedTrips,
                result = result
            )
        }
    }

    /**
     * Runs the forced upload for each trip in list order. The first exception stops the remaining
     * trips, and the result then carries both that exception and the statuses read afterwards. On
     * success it carries only the statuses.
     */
    suspend fun syncTripChunk(
        trips: List<LsdkTrip>
    ): SyncProcessChunkResult {
        val tripUuids = trips.map { it.uuid }
        try {
            for (trip in trips) {
                processForcedChunkedUpload(trip)
            }

            return SyncProcessChunkResult(
                getSynchedTripStatuses(tripUuids)
            )
        } catch (e: Exception) {
            return SyncProcessChunkResult(
                getSynchedTripStatuses(tripUuids),
                e
            )
        }
    }


    /**
     * Pushes everything stored for one trip in a fixed order: start notification, vehicle info for
     * the trip's tag, repeated non-final batches, one final batch, sensor data, end notification.
     * It then recounts the trip's unsynced events and marks the trip synced only when none remain.
     * Last, it uploads data that has no trip.
     */
    private suspend fun processForcedChunkedUpload(
        trip: LsdkTrip
    ) {
        // get all the event types
        val allLsdkFeatureNames = LsdkFeature.values().map { it.toString() }

        val tripTagInfo = ConverterUtils.extractTagInfo(
            trip, serializer, errorReporter
        )
        val recordingDevice = DeviceInfoUtils.getLsdkDevice(
            context, trip.appVersion, trip.lsdkVersion, deviceIdProvider.getOrCreateDeviceId(), tripTagInfo
        )

        // Trip start notification
        uploadTripStartNotification(
            trip,
            recordingDevice
        )

        // Handle the corresponding vehicle information car info sync
        if (tripTagInfo != null) {
            // Problems with the vehicle sync are reported here and never stop the data upload that
            // follows.
            try {
                val tagSerialNumber = tripTagInfo.serialNumber
                if (tagSerialNumber != null) {
                    val tag = syncRepository.database.tagDao().findLatestBySerial(tagSerialNumber)
                    // syncFirehose stays 0 until syncVehicle marks the tag synced. syncVehicle
                    // swallows its own errors, so a failed vehicle upload leaves the flag at 0 and
                    // the next trip with this tag tries again.
                    if (tag != null && tag.syncFirehose == 0) { // Avoid duplicate sync for the same tag
                        val tagSetup = serializer.fromJson(
                            VehicleSetup::class.java,
                            tag.vehicleSetup
                        )

                        val vehicleToSync = Vehicle(
                            tripTagInfo.serialNumber,
                            tagSetup.setupId,
                            tagSetup.yearMonth,
                            tagSetup.fuelType
                        )

                        syncVehicle(vehicleToSync)
                    }
                }
            } catch (e: Exception) {
                errorReporter.error(e)
            }
        }

        // send data chunk by chunk
        val allEventsCountBeforeUpload =
            syncRepository.countUnsyncedEventsForTrip(
                trip.uuid,
                allLsdkFeatureNames
            )
        // Example: 250 unsynced events give nChunks = 2, and the range 0..2 makes three non-final
        // calls. Each call sends at most 100 events per payload type, so the loop drains the full
        // batches and the final call takes the remainder.
        val nChunks = allEventsCountBeforeUpload / 100

        for (pos in 0..nChunks) {
            uploadFirehoseData(trip, false)
        }

        // send final data chunk
        uploadFirehoseData(trip, true)

        // send remaining sensor data of the trip
        uploadSensorData(trip)

        // notify trip end
        uploadTripEndNotification(trip, recordingDevice)

        // check if all data has been uploaded
        val allEventsCountAfterSync =
            syncRepository.countUnsyncedEventsForTrip(
                trip.uuid,
                allLsdkFeatureNames
            )
        // Otherwise the trip stays unmarked, and both counts are reported.
        if (allEventsCountAfterSync == 0) {
            syncRepository.database.tripDao().markTripAsSynced(trip.uuid)
        } else {
            errorReporter.error(
                IllegalStateException(
                    "processForcedChunkedUpload (trip=${trip.uuid}, allEventsCount=$allEventsCountBeforeUpload, " +
                            "allEventsCountAfterSync=$allEventsCountAfterSync, nChunks=${nChunks}): sync not completed"
                )
            )
        }

        // uploadFirehoseData catches internally, so this catch only sees what escapes it. The
        // report does not attach the original exception.
        try {
            // upload data without a trip
            uploadFirehoseData(null, true)
        } catch (e: Exception) {
            val msg =
                "processForcedChunkedUpload (trip=${trip.uuid}) upload data without tripId failed"
            errorReporter.error(IllegalStateException(msg))
        }
    }

    /**
     * @param isFinalUpload setting to true will upload all remaining data even if there are less than 100 collected events
     */


    suspend fun uploadFirehoseData(trip: LsdkTrip?, isFinalUpload: Boolean) {
        // With a trip, this builds one device descriptor from the trip's versions and tag info and
        // tries each of six payload types in turn. Each chunk call catches its own errors, so one
        // failing type does not block the rest. Without a trip, only unassigned lifecycle events
        // go out. Log messages follow in both cases.
        try {
            // upload collected data for each datatype, if there's at least 100 messages in the database
            if (trip != null) {
                val tagInfo = ConverterUtils.extractTagInfo(
                    trip, serializer, errorReporter
                )
                val recordingDevice = DeviceInfoUtils.getLsdkDevice(
                    context,
                    trip.appVersion,
                    trip.lsdkVersion,
                    deviceIdProvider.getOrCreateDeviceId(),
                    tagInfo
                )

                // isFinalUpload passes through unchanged. With false, any type holding fewer than
                // 100 events is skipped this round.
                uploadFirehoseDataChunk(
                    trip, recordingDevice, LsdkPayloadType.LOCATION, isFinalUpload, ::uploadLocations
                )
                uploadFirehoseDataChunk(
                    trip, recordingDevice, LsdkPayloadType.TRANSITION, isFinalUpload, ::uploadTransitions
                )
                uploadFirehoseDataChunk(
                    trip, recordingDevice, LsdkPayloadType.AUDIO_OUTPUT, isFinalUpload, ::uploadAudioOutput
                )
                uploadFirehoseDataChunk(
                    trip, recordingDevice, LsdkPayloadType.PHONE_CALL, isFinalUpload, ::uploadPhoneCall
                )
                uploadFirehoseDataChunk(
                    trip, recordingDevice, LsdkPayloadType.LIFECYCLE, isFinalUpload, ::sendLifecycleEvents
                )
                uploadFirehoseDataChunk(
                    trip, recordingDevice, LsdkPayloadType.BEHAVIOR, isFinalUpload, ::sendBehaviorEvents
                )
            } else {
                uploadFirehoseDataWithoutTrip(::sendLifecycleEvents)
            }

            uploadFirehoseDataLogMessages(trip, ::sendRuntimeLogMessages)
        } catch (e: Exception) {
            val msg = "uploadFirehoseData trip=${trip?.uuid}: failed"
            errorReporter.error(IllegalStateException(msg, e))
        }
    }

    // The per-type convert-and-upload steps: each is the ConvertUploadRef kind bound to this uploader.
    private suspend fun uploadLocations(trip: LsdkTrip?, device: LsdkDevice, events: List<LsdkEvent>) = upload(0, trip, device, events)
    private suspend fun uploadTransitions(trip: LsdkTrip?, device: LsdkDevice, events: List<LsdkEvent>) = upload(1, trip, device, events)
    private suspend fun uploadAudioOutput(trip: LsdkTrip?, device: LsdkDevice, events: List<LsdkEvent>) = upload(2, trip, device, events)
    private suspend fun uploadPhoneCall(trip: LsdkTrip?, device: LsdkDevice, events: List<LsdkEvent>) = upload(3, trip, device, events)
    private suspend fun sendBehaviorEvents(trip: LsdkTrip?, device: LsdkDevice, events: List<LsdkEvent>) = upload(5, trip, device, events)
    private suspend fun sendRuntimeLogMessages(trip: LsdkTrip?, device: LsdkDevice, logs: List<LsdkLogMessage>) = upload(7, trip, device, logs)

    /**
     * Constructs a ConvertUploadRef for this uploader and kind, casts it to a suspend function
     * taking an untyped list, and calls it. The cast is unchecked, and items carries no element
     * type at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun upload(kind: Int, trip: LsdkTrip?, device: LsdkDevice, items: List<*>) =
        (ConvertUploadRef(this, kind) as suspend (LsdkTrip?, LsdkDevice, List<*>) -> Unit)(trip, device, items)

    /**
     * Uploads the vehicle info, then marks the tag with that serial number as synced. If the
     * upload throws, the mark is skipped and the error is reported rather than thrown.
     */
    suspend fun syncVehicle(vehicle: Vehicle) {
        try {
            // sync car info
            apiClient.syncVehicle(vehicle)

            // Update sync status
            val serialNumber = vehicle.serialNumber
            syncRepository.database.tagDao().markTagAsSynced(serialNumber)
        } catch (e: Exception) {
            errorReporter.error(e)
        }
    }

    internal
    /**
     * Packs a whole batch into one LIFECYCLE DATA message, converting each event by its type. Five
     * types have dedicated converters that also receive serializer and errorReporter; any other
     * type uses the generic convertToLifecycleDto extension. There is no try here, so a failing
     * submitEvent propagates to uploadFirehoseDataChunk or uploadFirehoseDataWithoutTrip, which
     * then skip the delete.
     */
    suspend fun sendLifecycleEvents(trip: LsdkTrip?, recordingDevice: LsdkDevice, events: List<LsdkEvent>) {
        // some event types have their own conversion
        val data = events.map {
            when (it.eventType) {
                LsdkFeature.DEVICE_INFO ->
                    ConverterUtils.convertDeviceInfoToLifecycleDto(it, serializer, errorReporter)
                LsdkFeature.DEVICE_SETTINGS ->
                    ConverterUtils.convertDeviceSettingsToLifecycleDto(it, serializer, errorReporter)
                LsdkFeature.SCREEN_STATE ->
                    ConverterUtils.convertScreenStateToLifecycleDto(it, serializer, errorReporter)
                LsdkFeature.BATTERY_STATE ->
                    ConverterUtils.convertBatteryStateToLifecycleDto(it, serializer, errorReporter)
                LsdkFeature.LOCATION_PROVIDERS ->
                    ConverterUtils.convertLocationProvidersToLifecycleDto(it, serializer, errorReporter)
                else -> with(ConverterUtils) { it.convertToLifecycleDto() }
            }
        }

        val message = LsdkMessage(
            type = LsdkMessageType.DATA,
            payload = LsdkPayload(
                LsdkPayloadType.LIFECYCLE,
                data,
                trip?.recordingDevice
            ),
            device = recordingDevice,
            userId = sessionHolder.userSession?.username
        )
        apiClient.submitEvent(message)
    }
}
