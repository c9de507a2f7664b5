/*
 * Collects, stores and reports crash data from a tag. startCrashEnrichment waits until 30 s after
 * the crash, reads stored location events from a window around it, and keeps the result in
 * enrichmentResults under a sensorEventId built from the tag serial number and crash index; it
 * also writes the result to lsdk_crash_enrichments, which onStart reads back. The send methods
 * build LsdkCrash records for the notification and validation phases, insert them through the
 * repository and pass them to crashSync. onCrashValidated turns a validation result into a stats
 * record and a tag profile upload; saveTagProfile converts the profile samples into accelerometer
 * payloads run through a SensorEventWorker.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage
import com.raltevo.android.vhbuildertools.database.EventQueryCallable
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.persistence.DbCoroutines
import com.raltevo.android.vhbuildertools.query.SqlQuery
import com.raltevo.android.vhbuildertools.util.SensorDataBatch
import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.tasks.DaoCallable
import com.raltevo.android.vhbuildertools.textutils.StringFormatter
import com.raltevo.android.vhbuildertools.distraction.TripManager
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.EnrichmentResult
import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkCrashEnrichment
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.api.models.STCrashEnrichmentStats
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.api.models.STCrashProfileEvent
import eu.obvavik.lsdk.api.models.STCrashProfileStats
import eu.obvavik.lsdk.api.models.STProfileSample
import eu.obvavik.lsdk.api.models.STTagCrashLocationInfo
import eu.obvavik.lsdk.api.models.STValidatedCrash
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto
import eu.obvavik.lsdk.api.models.dto.sync.data.location.LocationDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.utils.ConverterUtils
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The context, logger and eventRepository go to BaseLsdkManager. The other dependencies supply the
 * app version, JSON conversion, the sensor payload handler and crash syncing.
 */
class CrashEnrichmentManager(
    context: Context,
    logger: SdkLogger,
    eventRepository: LsdkDataRepository,
    private val deviceIdProvider: LsdkLocalStorage,
    private val gson: JsonSerializer,
    private val sensorSync: SensorSyncManager,
    private val crashSync: CrashSyncManager
) : BaseLsdkManager(context, eventRepository, logger) {

    /**
     * Ties this manager to the CRASH feature and the LSDK lifecycle, and asks for no permissions.
     */
    override val feature = LsdkFeature.CRASH
    override val lifecycle = ManagerLifecycle.LSDK
    override val requiredPermissions = emptySet<PermissionRequirement>()

    /**
     * Keeps the constructor logger and repository as private properties of this class, besides
     * handing them to the base class.
     */
    private val sdkLogger = logger
    private val eventRepository = eventRepository

    /**
     * Keyed by sensorEventId. onStart and startCrashEnrichment add to it,
     * deleteIrrelevantEnrichmentEvents removes from it, and callers outside the class can read and
     * change it.
     */
    val enrichmentResults = mutableMapOf<String, EnrichmentResult>()

    /** The latest location events, which startCrashEnrichment picks the one nearest the crash from. */
    var recentEvents = SensorDataBatch<LsdkEvent>(14)

    override suspend fun onStart() {
        // Each start replaces the batch with a new one built from the same argument as the field
        // initializer.
        recentEvents = SensorDataBatch(14)
        // putAll merges rather than replaces: stored entries overwrite in-memory ones with the
        // same key, and keys that are not stored stay in the map.
        enrichmentResults.putAll(loadEnrichmentMap())
    }

    internal suspend fun startCrashEnrichment(
        tagIdOrTagMac: STCrashEvent,
        ttsLocationEvent: LsdkEvent?
    ) {
        val crashTs = tagIdOrTagMac.timestampMillis
        // Wait until at least 30 s have passed since the crash
        val remaining = 30_000L - (Date().time - crashTs)
        if (remaining > 0) {
            delay(remaining)
        }

        // Location events from 6 s before to 31 s after the crash
        val start   = crashTs - 6_000L
        // Example: crashTs 100 000 gives a window of 94 000 to 131 000, 37 s wide. SQL BETWEEN
        // includes both ends.
        val end     = crashTs + 31_000L

        val eventDao = eventRepository.database.eventDao()
        val query = SqlQuery.acquire(
            2,
            "SELECT * FROM lsdk_events where event_type = 'LOCATION' and event_datetime BETWEEN ? and ?"
        )
        // Binds start and end to the two placeholders in order. Binding is 1-based.
        query.bindLong(1, start)
        query.bindLong(2, end)
        val locationEvents: List<LsdkEvent> =
            DbCoroutines.query(eventDao.db, CancellationSignal(), EventQueryCallable(eventDao, query, 7))

        // Events the converter returns null for are dropped here. eventLocations can therefore be
        // shorter than locationEvents, and an empty window gives an empty list.
        val eventLocations = locationEvents.mapNotNull {
            ConverterUtils.convertEventToSTTagEventLocation(it, gson, sdkLogger)
        }

        // Null when no TTS event is given or when the conversion gives null.
        val ttsLocation = ttsLocationEvent?.let {
            ConverterUtils.convertEventToSTTagEventLocation(it, gson, sdkLogger)
        }

        val enrichment = STTagCrashLocationInfo(ttsLocation, eventLocations)

        // The count is of converted locations. Example: 5 events queried with 1 failing conversion
        // report 4.
        val statsPayload = STCrashEnrichmentStats(
            tagIdOrTagMac.id,
            tagIdOrTagMac.index,
            eventLocations.size
        )

        // The completion event is written before the enrichment is stored, and even when no
        // locations were found.
        eventRepository.createEvent(
            LsdkFeature.TAG_LOG_EVENT,
            "crashEnrichmentCompleted",
            gson.toJson(statsPayload)
        )

        // Derived the same way as the sensorEventId in sendCrashNotification, so a notification
        // and its enrichment share a key.
        val sensorEventId = ConverterUtils.getSensorEventId(tagIdOrTagMac.tagInfo.serialNumber, tagIdOrTagMac.index.toString())

        // A repeat only logs a warning. The new result still overwrites the map entry and is
        // written to the database again.
        if (enrichmentResults.containsKey(sensorEventId)) {
            sdkLogger.warn("startCrashEnrichment called multiple times for crash, sensorEventId: $sensorEventId, id: ${tagIdOrTagMac.id}, index: ${tagIdOrTagMac.index}")
        }
        // Keeps the uuids of every queried event, including those that failed conversion.
        // onCrashValidated later reads those events back by these uuids.
        val enrichmentResult = EnrichmentResult(enrichment, locationEvents.map { it.uuid })
        enrichmentResults[sensorEventId] = enrichmentResult

        val enrichmentEvent = LsdkCrashEnrichment(
            sensorEventId = sensorEventId,
            enrichment = gson.toJson(enrichmentResult),
            appVersion = deviceIdProvider.getAppVersion()
        )
        val crashEnrichmentDao = eventRepository.database.crashEnrichmentDao()
        // Written to the database so that loadEnrichmentMap can restore the result on a later
        // start.
        DbCoroutines.execute(crashEnrichmentDao.db, DaoCallable(28, crashEnrichmentDao, enrichmentEvent))
    }

    /**
     * A tag's crash index can come again (its counter restarts), so an enrichment already kept
     * under this crash's sensorEventId belongs to an earlier crash: it is dropped from memory and
     * from lsdk_crash_enrichments before validateCrash could take it for the new one.
     */
    internal suspend fun deleteIrrelevantEnrichmentEvents(sensorEventId: String) {
        // Dropping the in-memory entry first means a later lookup misses it even before the
        // database delete finishes.
        enrichmentResults.remove(sensorEventId)
        val crashEnrichmentDao = eventRepository.database.crashEnrichmentDao()
        // The delete statement takes sensorEventId as its single bound argument.
        val delete = crashEnrichmentDao.__deleteAdapterOfLsdkEvent
        DbCoroutines.execute(crashEnrichmentDao.db, Callable {
            val statement = delete.acquire()
            try {
                statement.bindString(1, sensorEventId)
                statement.executeUpdateDelete()
            } finally {
                // Releasing the statement in finally returns it to the adapter even when the
                // update throws.
                delete.release(statement)
            }
        })
    }

    internal suspend fun sendCrashNotification(
        crashEvent: STCrashEvent,
        location: LocationDto?,
        tripUuid: String?
    ) {
        // Zero or one location. A null location gives an empty list.
        val locations = location?.let { listOf(it) } ?: emptyList()

        // The presence of tripUuid decides the trip state, and the location the location state.
        val tripState = if (tripUuid != null) {
            CrashDto.CrashTripState.OK
        } else {
            CrashDto.CrashTripState.OUTSIDE_TRIP
        }
        val locationState = if (location != null) {
            CrashDto.CrashLocationState.OK
        } else {
            CrashDto.CrashLocationState.INCOMPLETE_ENRICHMENT
        }

        // The recording device comes from the trip detection settings, unlike
        // sendCrashNotificationWithoutLocation, which fixes TAG.
        val recordingDevice = TripDetectionSettings.recordingDevice()

        // A new random uuid on each call, so repeated calls make separate crash records.
        // tagIdNullable and sensorEventId both come from the crash index.
        val crash = LsdkCrash(
            uuid = UUID.randomUUID().toString(),
            ts = StringFormatter.currentTimestamp(),
            tripUuid = tripUuid,
            tagTsNullable = crashEvent.timestampMillis,
            type = CrashDto.CrashPhase.CRASH_NOTIFICATION,
            value = CrashDto.CrashValue.from(crashEvent.crashType),
            tripState = tripState,
            locationState = locationState,
            locations = gson.toJson(locations),
            lsdkExtra = gson.toJson(crashEvent),
            tagIdNullable = crashEvent.index.toString(),
            sensorEventId = ConverterUtils.getSensorEventId(crashEvent.tagInfo.serialNumber, crashEvent.index.toString()),
            tagSerialNumberNullable = crashEvent.tagInfo.serialNumber,
            appVersion = deviceIdProvider.getAppVersion(),
            recordingDevice = recordingDevice,
            tagInfo = ConverterUtils.serializeTagInfo(crashEvent.tagInfo.toInnerTagInfo(), gson),
            crashTriggerType = LsdkSensorEvent.LsdkSensorEventTriggerType.TAG
        )

        // The record is inserted locally first, then passed to crashSync with the same recording
        // device.
        eventRepository.insertCrash(crash)
        crashSync.syncCrash(
            recordingDevice = recordingDevice,
            crash = crash
        )
    }

    /**
     * The states and recording device are fixed here. A non-null tripUuid does not change them.
     */
    internal suspend fun sendCrashNotificationWithoutLocation(
        crashEvent: STCrashEvent,
        tripUuid: String
    ) {
        // The locations field is always built from an empty list.
        val locations = emptyList<LocationDto>()
        val tripState = CrashDto.CrashTripState.OUTSIDE_TRIP
        val locationState = CrashDto.CrashLocationState.INCOMPLETE_ENRICHMENT
        val recordingDevice = LsdkRecordingDevice.TAG

        val crash = LsdkCrash(
            uuid = UUID.randomUUID().toString(),
            ts = StringFormatter.currentTimestamp(),
            tripUuid = tripUuid,
            tagTsNullable = crashEvent.timestampMillis,
            type = CrashDto.CrashPhase.CRASH_NOTIFICATION,
            value = CrashDto.CrashValue.from(crashEvent.crashType),
            tripState = tripState,
            locationState = locationState,
            locations = gson.toJson(locations),
            lsdkExtra = gson.toJson(crashEvent),
            tagIdNullable = crashEvent.index.toString(),
            sensorEventId = ConverterUtils.getSensorEventId(crashEvent.tagInfo.serialNumber, crashEvent.index.toString()),
            tagSerialNumberNullable = crashEvent.tagInfo.serialNumber,
            appVersion = deviceIdProvider.getAppVersion(),
            recordingDevice = recordingDevice,
            tagInfo = ConverterUtils.serializeTagInfo(crashEvent.tagInfo.toInnerTagInfo(), gson),
            crashTriggerType = LsdkSensorEvent.LsdkSensorEventTriggerType.TAG
        )

        eventRepository.insertCrash(crash)
        crashSync.syncCrash(recordingDevice = recordingDevice, crash = crash)
    }

    internal suspend fun saveSensorEvent(
        phoneMac: String?,
        tagMac: String?,
        routeId: String,
        index: String?,
        triggerType: LsdkSensorEvent.LsdkSensorEventTriggerType
    ): LsdkSensorEvent {
        // The arguments are passed by position: route, trigger type, current timestamp, phone MAC,
        // tag MAC and index, in that order.
        val event = LsdkSensorEvent(
            routeId,
            triggerType,
            StringFormatter.currentTimestamp(),
            phoneMac,
            tagMac,
            index
        )
        val sensorEventDao = eventRepository.database.sensorEventDao()
        // Persisted before it is returned. The returned object is the one saveTagProfile hands to
        // the worker.
        DbCoroutines.execute(sensorEventDao.db, DaoCallable(27, sensorEventDao, event))
        return event
    }

    internal suspend fun saveTagProfile(
        event: STCrashProfileEvent,
        phoneMac: String?,
        forceUpload: Boolean
    ) {
        // A profile without samples is only logged as an error. No sensor event is saved and
        // nothing is uploaded.
        val samples: List<STProfileSample> = event.profileSamplesArray ?: run {
            sdkLogger.error(IllegalStateException("STCrashProfileEvent profileSamplesArray is null, upload skipped"))
            return
        }

        val sensorValues = with(ConverterUtils) { samples.convertToMotionEventList() }

        // A single payload type, TAG_ACCELEROMETER, holds every converted sample.
        val values = mapOf(
            LsdkPayloadType.TAG_ACCELEROMETER to sensorValues
        )

        // The serialized tag info is what saveSensorEvent receives as tagMac.
        val tagInfo = ConverterUtils.serializeTagInfo(event.tagInfo.toInnerTagInfo(), gson)
        // Built from eventId rather than a crash index, matching the sensorEventId used in the
        // profile crash records.
        val sensorEventId = ConverterUtils.getSensorEventId(event.tagInfo.serialNumber, event.eventId.toString())

        // Each profile gets a fresh route id of the form "tag_" plus a random UUID.
        val sensorEvent = saveSensorEvent(
            phoneMac = phoneMac,
            tagMac = tagInfo,
            routeId = "tag_" + UUID.randomUUID(),
            index = sensorEventId,
            triggerType = LsdkSensorEvent.LsdkSensorEventTriggerType.TAG
        )

        AppLogger.log("saveTagSensors called")
        val payloadUploader = sensorSync.sensorEventHandler
        // With forceUpload the worker runs on Dispatchers.IO. Otherwise it runs in the caller's
        // coroutine context. onCrashValidated passes whether validation succeeded.
        if (forceUpload) {
            withContext(Dispatchers.IO) {
                SensorEventWorker(payloadUploader, values, sensorEvent, emptyMap(), listOf(LsdkPayloadType.TAG_ACCELEROMETER)).run()
            }
        } else {
            SensorEventWorker(payloadUploader, values, sensorEvent, emptyMap(), listOf(LsdkPayloadType.TAG_ACCELEROMETER)).run()
        }
    }

    internal suspend fun sendCrashProfileStats(
        stats: STCrashProfileStats,
        locations: List<LocationDto>,
        phoneMac: String?
    ) {
        val tagEvent = stats.event

        // Callers pass a trip uuid here, as onCrashValidated does. Non-null gives OK, and the same
        // value is stored as tripUuid.
        val tripState = if (phoneMac != null) {
            CrashDto.CrashTripState.OK
        } else {
            CrashDto.CrashTripState.OUTSIDE_TRIP
        }
        // Any location gives OK. An empty list gives INCOMPLETE_ENRICHMENT.
        val locationState = if (locations.isNotEmpty()) {
            CrashDto.CrashLocationState.OK
        } else {
            CrashDto.CrashLocationState.INCOMPLETE_ENRICHMENT
        }

        val recordingDevice = TripDetectionSettings.recordingDevice()

        // The phase is CRASH_VALIDATION, and the tag id comes from the profile eventId.
        val crash = LsdkCrash(
            uuid = UUID.randomUUID().toString(),
            ts = StringFormatter.currentTimestamp(),
            tripUuid = phoneMac,
            tagTsNullable = tagEvent.timestampMillis,
            type = CrashDto.CrashPhase.CRASH_VALIDATION,
            value = CrashDto.CrashValue.from(tagEvent.crashType),
            tripState = tripState,
            locationState = locationState,
            locations = gson.toJson(locations),
            lsdkExtra = gson.toJson(tagEvent),
            tagIdNullable = tagEvent.eventId.toString(),
            sensorEventId = ConverterUtils.getSensorEventId(tagEvent.tagInfo.serialNumber, tagEvent.eventId.toString()),
            tagSerialNumberNullable = tagEvent.tagInfo.serialNumber,
            appVersion = deviceIdProvider.getAppVersion(),
            recordingDevice = recordingDevice,
            tagInfo = ConverterUtils.serializeTagInfo(tagEvent.tagInfo.toInnerTagInfo(), gson),
            crashTriggerType = LsdkSensorEvent.LsdkSensorEventTriggerType.TAG
        )

        // Inserted locally, then synced, the same way as the notification records.
        eventRepository.insertCrash(crash)
        crashSync.syncCrash(
            recordingDevice = recordingDevice,
            crash = crash
        )
    }

    internal suspend fun sendCrashProfileValidation(
        stats: STCrashProfileStats,
        locations: List<LocationDto>,
        phoneMac: String?
    ) {
        val tagEvent = stats.event

        // Fixed states and a TAG recording device, whatever locations and phoneMac hold. The
        // locations are still serialized into the record.
        val tripState = CrashDto.CrashTripState.OUTSIDE_TRIP
        val locationState = CrashDto.CrashLocationState.INCOMPLETE_ENRICHMENT
        val recordingDevice = LsdkRecordingDevice.TAG

        val crash = LsdkCrash(
            uuid = UUID.randomUUID().toString(),
            ts = StringFormatter.currentTimestamp(),
            tripUuid = phoneMac,
            tagTsNullable = tagEvent.timestampMillis,
            type = CrashDto.CrashPhase.CRASH_VALIDATION,
            value = CrashDto.CrashValue.from(tagEvent.crashType),
            tripState = tripState,
            locationState = locationState,
            locations = gson.toJson(locations),
            lsdkExtra = gson.toJson(tagEvent),
            tagIdNullable = tagEvent.eventId.toString(),
            sensorEventId = ConverterUtils.getSensorEventId(tagEvent.tagInfo.serialNumber, tagEvent.eventId.toString()),
            tagSerialNumberNullable = tagEvent.tagInfo.serialNumber,
            appVersion = deviceIdProvider.getAppVersion(),
            recordingDevice = recordingDevice,
            tagInfo = ConverterUtils.serializeTagInfo(tagEvent.tagInfo.toInnerTagInfo(), gson),
            crashTriggerType = LsdkSensorEvent.LsdkSensorEventTriggerType.TAG
        )

        eventRepository.insertCrash(crash)
        crashSync.syncCrash(
            recordingDevice = recordingDevice,
            crash = crash
        )
    }

    /**
     * After validateCrash, for failures too: the profile stats go out with the locations of the
     * consumed enrichment when the crash was validated (none otherwise, which marks the record
     * INCOMPLETE_ENRICHMENT), and the profile samples are stored.
     */
    internal suspend fun onCrashValidated(
        stats: STCrashProfileStats,
        result: LsdkResult<STValidatedCrash?>,
        crashProfile: STCrashProfileEvent,
        enrichmentResult: EnrichmentResult?
    ) {
        // The trip current at validation time, which may be null.
        val tripUuid = TripManager.currentTripUuid
        // Only LsdkResult.Success counts as verified. Any other result gives empty locations and
        // no forced upload.
        val verified = result is LsdkResult.Success
        val locations = if (verified && enrichmentResult != null) {
            // Reads back the location events whose uuids the enrichment stored and converts them
            // to location DTOs.
            ConverterUtils.convertToLsdkLocationsDto(eventRepository.getEventsByUuids(enrichmentResult.locationIds), gson)
        } else {
            emptyList()
        }
        // The stats record is inserted and synced before the profile is saved.
        sendCrashProfileStats(stats, locations, tripUuid)
        saveTagProfile(crashProfile, tripUuid, verified)
    }

    private suspend fun loadEnrichmentMap(): Map<String, EnrichmentResult> {
        val crashEnrichmentDao = eventRepository.database.crashEnrichmentDao()
        // Only the 18 newest enrichments, newest first, are read.
        val query = SqlQuery.acquire(0, "SELECT * FROM lsdk_crash_enrichments ORDER BY ts DESC LIMIT 18")
        val enrichments: List<LsdkCrashEnrichment> =
            DbCoroutines.query(crashEnrichmentDao.db, CancellationSignal(), DaoCallable(11, crashEnrichmentDao, query))
        return enrichments
            .associate {
                it.sensorEventId to gson.fromJson(EnrichmentResult::class.java, it.enrichment)
            }
    }

    /**
     * Nothing is cleared on stop. The map keeps its entries, and the next onStart merges stored
     * ones into it and replaces recentEvents.
     */
    override suspend fun onStop() {
    }
}
