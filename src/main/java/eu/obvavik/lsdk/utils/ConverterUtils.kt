/*
 * Converts stored SDK records (events, crashes, log messages, motion samples, remote parameters,
 * sensor metadata) into the DTO shapes used for sync, and converts tag profile samples back into
 * motion events. Most converters take an LsdkEvent, check its eventType, decode its eventExtra
 * JSON through the caller's JsonSerializer, and copy fields into a DTO. A type mismatch is logged
 * through the caller's SdkLogger, and the converter then falls back either to a generic lifecycle
 * DTO or to null. The sensor path turns a list of MotionEvent samples into parallel per-axis lists
 * with rounded values and epoch-millisecond timestamps. Small helpers cover unit names, time-unit
 * scaling and the milli-G integer scale used by tag samples.
 */
package eu.obvavik.lsdk.utils

import android.hardware.Sensor
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk
import eu.obvavik.lsdk.api.models.BatteryState
import eu.obvavik.lsdk.api.models.DecodedActivityTransitionEvent
import eu.obvavik.lsdk.api.models.DeviceInfo
import eu.obvavik.lsdk.api.models.DeviceSettings
import eu.obvavik.lsdk.api.models.InnerTagInfo
import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLocation
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkScreenStateInfo
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.STBehaviourEvent
import eu.obvavik.lsdk.api.models.STProfileSample
import eu.obvavik.lsdk.api.models.STTagEventLocation
import eu.obvavik.lsdk.api.models.SensorInfo
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.dto.DecodedActivityType
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.remoteparameters.SmartphoneCrashParametersDto
import eu.obvavik.lsdk.api.models.dto.sync.data.behaviour.BehaviourDto
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto
import eu.obvavik.lsdk.api.models.dto.sync.data.lifecycle.LifecycleDto
import eu.obvavik.lsdk.api.models.dto.sync.data.lifecycle.LifecycleExtraDto
import eu.obvavik.lsdk.api.models.dto.sync.data.location.LocationDto
import eu.obvavik.lsdk.api.models.dto.sync.data.transition.TransitionDto
import eu.obvavik.lsdk.api.models.dto.sync.data.transition.TransitionExtraDto
import eu.obvavik.lsdk.api.models.dto.sync.notification.logmessage.LogMessageDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEventDto
import eu.obvavik.lsdk.api.models.dto.sync.sensor.SensorPayloadDataDto
import java.util.UUID
import kotlin.math.round

/**
 * Holds no mutable state; the serializer and logger are passed in on every call, so any function
 * can be called from any caller in any order.
 */
@KeepMetadata
object ConverterUtils {
    /**
     * Unit labels that getSensorUnit reports for each payload type; MICROTESLA uses the Greek mu
     * escape so the label stays ASCII in source.
     */
    private val UNIT_MS2 = "m/s²"
    private val UNIT_G = "G"
    private val UNIT_UNITLESS = "unitless"
    private val UNIT_RADS = "rad/s"
    private val UNIT_MICROTESLA = "\u03BCT"

    /**
     * Scale between G (float) and milli-G (int) for tag samples, e.g. 0.981 G times 1000 gives 981
     * milli-G.
     */
    const val MILLI_GRAVITY_FACTOR = 1000f

    /**
     * Tag accelerometer data is reported in G while phone accelerometers use m/s²; rotation vector
     * values carry no unit, and any payload type not listed gets an empty string.
     */
    fun getSensorUnit(sensorType: LsdkPayloadType): String = when (sensorType) {
        LsdkPayloadType.TAG_ACCELEROMETER -> UNIT_G
        LsdkPayloadType.ACCELEROMETER -> UNIT_MS2
        LsdkPayloadType.ACCELEROMETER_RAW -> UNIT_MS2
        LsdkPayloadType.DEVICE_ACCELERATION -> UNIT_MS2
        LsdkPayloadType.GYROSCOPE -> UNIT_RADS
        LsdkPayloadType.GYROSCOPE_RAW -> UNIT_RADS
        LsdkPayloadType.DEVICE_ROTATION -> UNIT_UNITLESS
        LsdkPayloadType.GRAVITY -> UNIT_MS2
        LsdkPayloadType.MAGNETIC_FIELD -> UNIT_MICROTESLA
        LsdkPayloadType.MAGNETIC_FIELD_RAW -> UNIT_MICROTESLA
        else -> ""
    }

    fun convertToCrashDto(event: LsdkCrash, gson: JsonSerializer): CrashDto {
        // A crash stored without a trigger type is sent as TAG, so older records that predate the
        // field still produce a non-null crashTriggerType.
        return CrashDto(
            tripId = event.tripUuid,
            id = event.uuid,
            ts = event.ts,
            tagTs = event.tagTsNullable,
            type = event.type,
            value = event.value,
            tripState = event.tripState,
            locationState = event.locationState,
            locations = gson.fromJson(Array<LocationDto>::class.java, event.locations).toList(),
            lsdkExtra = event.lsdkExtra,
            tagId = event.tagIdNullable,
            sensorEventId = event.sensorEventId,
            crashTriggerType = event.crashTriggerType
                ?: LsdkSensorEvent.LsdkSensorEventTriggerType.TAG
        )
    }

    /**
     * Field-for-field copy that only renames properties (stacktrace to stackTrace, extra to
     * lsdkExtra, logType to type).
     */
    fun convertToLogMessageDto(logMessage: LsdkLogMessage) = LogMessageDto(
        id = logMessage.uuid,
        type = logMessage.logType,
        value = logMessage.value,
        code = logMessage.code,
        ts = logMessage.ts,
        stackTrace = logMessage.stacktrace,
        lsdkExtra = logMessage.extra,
        tripId = logMessage.tripUuid
    )

    /**
     * Builds one payload from a batch of samples of a single sensor type; the per-axis lists,
     * timestamp list and accuracy list are index-aligned with sensorData except for axes collapsed
     * to empty lists.
     */
    fun convertToSensorPayloadDataDto(
        sensorType: LsdkPayloadType,
        sensorData: List<MotionEvent>,
        tripId: String?,
        lsdkLog: SdkLogger,
        sensorEvent: LsdkSensorEvent,
        extra: SensorInfo?,
        gson: JsonSerializer
    ): SensorPayloadDataDto? {
        // An empty batch yields null rather than a payload with zero observations; this is logged
        // through AppLogger, not through lsdkLog.
        if (sensorData.isEmpty()) {
            AppLogger.log("convertToSensorPayloadDataDto $sensorType skipped, sensorData list is empty")
            return null
        }

        // An axis whose values are all null becomes an empty list; otherwise nulls keep their
        // positions and other values are rounded to three decimals, e.g. [1.23456, null] gives
        // [1.235, null], while [null, null] gives [].
        val xList = sensorData.map { it.x }.toEmptyListIfAllNull().map { it.roundSensorValue() }
        val yList = sensorData.map { it.y }.toEmptyListIfAllNull().map { it.roundSensorValue() }
        val zList = sensorData.map { it.z }.toEmptyListIfAllNull().map { it.roundSensorValue() }

        // Bias axes follow the same rule, so sensors that fill no bias values send empty bx, by
        // and bz lists.
        val bxList = sensorData.map { it.bx }.toEmptyListIfAllNull().map { it.roundSensorValue() }
        val byList = sensorData.map { it.by }.toEmptyListIfAllNull().map { it.roundSensorValue() }
        val bzList = sensorData.map { it.bz }.toEmptyListIfAllNull().map { it.roundSensorValue() }

        // Tag accelerometer samples already hold milliseconds (convertToMotionEventList copies
        // timestampMs), while phone sensor samples hold nanoseconds since boot and are shifted
        // onto the boot time from sensorEvent.
        val timestampList: List<Long> = sensorData.map {
            when (sensorType) {
                LsdkPayloadType.TAG_ACCELEROMETER -> it.timestamp

                else -> {
                    convertMotionEventTimestampNanosSinceBootToMillis(
                        sensorEvent.bootTimestampMillis,
                        it.timestamp
                    )
                }
            }
        }

        // Accuracy is not collapsed when all values are null, so this list always has
        // sensorData.size entries.
        val accuracyList = sensorData.map { it.accuracy }

        // A fresh random id is generated per call, so converting the same batch twice yields two
        // payloads with different ids; samplingRate and window are fixed values whatever the
        // input, and observations is the sample count.
        return SensorPayloadDataDto(
            id = UUID.randomUUID().toString(),
            tripId = tripId,
            samplingRate = 100,
            window = 30,
            observations = sensorData.size,
            unit = getSensorUnit(sensorType),
            x = xList,
            y = yList,
            z = zList,
            bx = bxList,
            by = byList,
            bz = bzList,
            ts = timestampList,
            acc = accuracyList,
            extra = extra,
            event = LsdkSensorEventDto.from(sensorEvent),
            extraAlgoParams = sensorEvent.extraAlgoParams
        )
    }

    /**
     * Always returns a DTO: a wrong event type is logged and converted generically instead of
     * being decoded as a battery state.
     */
    fun convertBatteryStateToLifecycleDto(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): LifecycleDto {
        if (it.eventType != LsdkFeature.BATTERY_STATE) {
            lsdkLog.error(IllegalArgumentException("convertBatteryStateToLifecycleDto called with type=${it.eventType}"))
            return it.convertToLifecycleDto()
        }
        // The raw eventExtra is still sent as lsdkExtra below; only the percentage is lifted out
        // into the battery field.
        val batteryState = gson.fromJson(BatteryState::class.java, it.eventExtra) as BatteryState
        return LifecycleDto(
            tripId = it.tripUuid,
            id = it.uuid,
            ts = it.eventDatetime,
            value = it.eventValue,
            type = it.eventType.toString(),
            battery = batteryState.percentage,
            lsdkExtra = it.eventExtra
        )
    }

    /**
     * Flattens transition events, in input order, where each event's eventExtra holds a JSON array
     * of decoded transitions and each array element becomes its own TransitionDto.
     */
    fun convertToLsdkTransitionsDto(
        transitionEvents: List<LsdkEvent>,
        gson: JsonSerializer
    ): List<TransitionDto> {
        val result = mutableListOf<TransitionDto>()
        transitionEvents.forEach { event ->
            // 1 LsdkEvent -> many TransitionDtos
            val decodedEventsList =
                gson.fromJson(Array<DecodedActivityTransitionEvent>::class.java, event.eventExtra)
                    .toList()
                    .map { decodedActivityTransitionEvent ->
                        TransitionDto(
                            tripId = event.tripUuid,
                            id = "${event.uuid}_${decodedActivityTransitionEvent.activityType}_${decodedActivityTransitionEvent.transitionType}",
                            ts = event.eventDatetime,
                            value = decodedActivityTransitionEvent.transitionType,
                            type = convertDecodedActivityToModeOfTransport(
                                decodedActivityTransitionEvent.activityType
                            ).toString(),
                            lsdkExtra = gson.toJson(
                                TransitionExtraDto(
                                    transitionId = event.uuid,
                                    nanos = decodedActivityTransitionEvent.elapsedRealTimeNanos,
                                    value = event.eventValue,
                                    activityType = decodedActivityTransitionEvent.activityType.toString()
                                )
                            ),
                            mode = decodedActivityTransitionEvent.tripDetectionMode
                        )
                    }
            // Ids combine the event uuid with activity and transition type, so elements of one
            // event stay distinct unless two share the same activity and transition pair.
            result.addAll(decodedEventsList)
        }
        return result
    }

    fun convertToLsdkLocationsDto(
        locationEvents: List<LsdkEvent>,
        gson: JsonSerializer
    ): List<LocationDto> {
        // Events whose extra is null or fails to decode are dropped, so the result can be shorter
        // than the input.
        return locationEvents.map { locationEvent ->
            locationEvent.convertToLocationDto(gson)
        }
            .filterNotNull()
    }

    /**
     * Unlike the DTO path, nothing here catches decode failures, so an exception from the
     * serializer propagates to the caller and the result stays the same length as the input.
     */
    fun convertToLsdkLocations(locationEvents: List<LsdkEvent>, gson: JsonSerializer): List<LsdkLocation> {
        return locationEvents.map { locationEvent ->
            locationEvent.convertToLsdkLocation(gson)
        }
    }

    /**
     * Both WALKING and RUNNING become WALK, so the distinction is lost downstream; because the
     * when covers the enum exhaustively, a new DecodedActivityType constant will not compile until
     * it is mapped here.
     */
    private fun convertDecodedActivityToModeOfTransport(decodedActivityType: DecodedActivityType): ModeOfTransportTypeLsdk {
        return when (decodedActivityType) {
            DecodedActivityType.IN_VEHICLE -> ModeOfTransportTypeLsdk.CAR
            DecodedActivityType.ON_BICYCLE -> ModeOfTransportTypeLsdk.BIKE
            DecodedActivityType.WALKING -> ModeOfTransportTypeLsdk.WALK
            DecodedActivityType.STILL -> ModeOfTransportTypeLsdk.STILL
            DecodedActivityType.RUNNING -> ModeOfTransportTypeLsdk.WALK
            DecodedActivityType.UNKNOWN -> ModeOfTransportTypeLsdk.UNKNOWN
        }
    }

    /**
     * Re-serializes only manufacturer, model, version and versionRelease into lsdkExtra; any other
     * fields in the stored device info are not sent.
     */
    fun convertDeviceInfoToLifecycleDto(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): LifecycleDto {
        if (it.eventType != LsdkFeature.DEVICE_INFO) {
            lsdkLog.error(IllegalArgumentException("convertDeviceInfoToLifecycleDto called with type=${it.eventType}"))
            return it.convertToLifecycleDto()
        }
        val deviceInfo = gson.fromJson(DeviceInfo::class.java, it.eventExtra) as DeviceInfo
        return LifecycleDto(
            tripId = it.tripUuid,
            id = it.uuid,
            ts = it.eventDatetime,
            value = it.eventValue,
            type = it.eventType.toString(),
            battery = null,
            lsdkExtra = gson.toJson(
                LifecycleExtraDto(
                    manufacturer = deviceInfo.manufacturer,
                    model = deviceInfo.model,
                    version = deviceInfo.version,
                    versionRelease = deviceInfo.versionRelease
                )
            )
        )
    }

    /**
     * The battery value comes from the decoded settings, and lsdkExtra carries only the whitelist
     * and background-restriction flags.
     */
    fun convertDeviceSettingsToLifecycleDto(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): LifecycleDto {
        if (it.eventType != LsdkFeature.DEVICE_SETTINGS) {
            lsdkLog.error(IllegalArgumentException("convertDeviceSettingsToLifecycleDto called with type=${it.eventType}"))
            return it.convertToLifecycleDto()
        }
        val settings = gson.fromJson(DeviceSettings::class.java, it.eventExtra) as DeviceSettings

        val extraString = gson.toJson(
            LifecycleExtraDto(
                batteryWhitelisted = settings.batteryWhitelisted,
                backgroundRestricted = settings.backgroundRestricted
            )
        )

        return LifecycleDto(
            tripId = it.tripUuid,
            id = it.uuid,
            ts = it.eventDatetime,
            value = it.eventValue,
            type = it.eventType.toString(),
            battery = settings.battery,
            lsdkExtra = extraString
        )
    }

    /**
     * No decoding happens, so for a LOCATION_PROVIDERS event the output matches
     * convertToLifecycleDto; the type check only adds the error log on a mismatch.
     */
    fun convertLocationProvidersToLifecycleDto(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): LifecycleDto {
        if (it.eventType != LsdkFeature.LOCATION_PROVIDERS) {
            lsdkLog.error(IllegalArgumentException("convertLocationProvidersToLifecycleDto called with type=${it.eventType}"))
            return it.convertToLifecycleDto()
        }

        return LifecycleDto(
            tripId = it.tripUuid,
            id = it.uuid,
            ts = it.eventDatetime,
            value = it.eventValue,
            type = it.eventType.toString(),
            battery = null,
            lsdkExtra = it.eventExtra
        )
    }

    /**
     * Maps the boolean call state onto the two strings the sync format expects.
     */
    fun convertVoipStatus(voipStatus: Boolean): String = if (voipStatus) {
        "connected"
    } else {
        "ended"
    }

    /**
     * Matches the values returned by Android's Sensor.getStringType; uncalibrated variants map to
     * the _RAW payload types, and any other sensor is logged and returns null so that the caller
     * can skip it.
     */
    fun convertSensorTypeToDto(sensorType: String, lsdkLog: SdkLogger): LsdkPayloadType? {
        return when (sensorType) {
            "android.sensor.accelerometer" -> LsdkPayloadType.ACCELEROMETER
            "android.sensor.accelerometer_uncalibrated" -> LsdkPayloadType.ACCELEROMETER_RAW
            "android.sensor.gyroscope" -> LsdkPayloadType.GYROSCOPE
            "android.sensor.gyroscope_uncalibrated" -> LsdkPayloadType.GYROSCOPE_RAW
            "android.sensor.linear_acceleration" -> LsdkPayloadType.DEVICE_ACCELERATION
            "android.sensor.rotation_vector" -> LsdkPayloadType.DEVICE_ROTATION
            "android.sensor.gravity" -> LsdkPayloadType.GRAVITY
            "android.sensor.magnetic_field" -> LsdkPayloadType.MAGNETIC_FIELD
            "android.sensor.magnetic_field_uncalibrated" -> LsdkPayloadType.MAGNETIC_FIELD_RAW
            else -> {
                lsdkLog.error(IllegalStateException("convertSensorTypeToDto: unknown sensorType $sensorType, skipped"))
                return null
            }
        }
    }

    /**
     * Copies the hardware description of an Android Sensor so that it can travel as the extra of a
     * sensor payload.
     */
    fun convertToSensorInfo(sensor: Sensor): SensorInfo {
        return SensorInfo(
            name = sensor.name,
            vendor = sensor.vendor,
            version = sensor.version,
            minDelay = sensor.minDelay,
            maxDelay = sensor.maxDelay,
            maximumRange = sensor.maximumRange,
            resolution = sensor.resolution,
            stringType = sensor.stringType,
            power = sensor.power
        )
    }

    /**
     * Decodes the whole eventExtra as a location; there is no null or type check here, so callers
     * decide what the event must be.
     */
    fun LsdkEvent.convertToLsdkLocation(gson: JsonSerializer): LsdkLocation = gson.fromJson(
        LsdkLocation::class.java,
        eventExtra
    ) as LsdkLocation

    /**
     * Unlike the lifecycle converters, a wrong event type yields null instead of a fallback
     * object.
     */
    fun convertEventToSTTagEventLocation(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): STTagEventLocation? {
        if (it.eventType != LsdkFeature.LOCATION) {
            lsdkLog.error(IllegalStateException("convertEventToSTTagEventLocation called with wrong eventType: ${it.eventType}"))
            return null
        }
        return convertLocationToSTTagEventLocation(it.convertToLsdkLocation(gson))
    }

    /**
     * A location without a time cannot be placed on the tag event timeline, so it yields null as
     * well.
     */
    fun convertLocationToSTTagEventLocation(location: LsdkLocation?): STTagEventLocation? {
        if (location == null) {
            return null
        }
        val time = location.time ?: return null
        // Speed widens to Double while bearing and accuracy are truncated to Int, e.g. 12.9
        // becomes 12; the literal 1 is passed positionally as it stands.
        return STTagEventLocation(
            time,
            location.lat,
            location.lon,
            location.speed?.toDouble(),
            location.bearing?.toInt(),
            1,
            location.accuracy?.toInt()
        )
    }

    /**
     * Returns null when there is no extra, and any exception while decoding or while building the
     * DTO is swallowed without logging, which convertToLsdkLocationsDto relies on to drop bad
     * records.
     */
    fun LsdkEvent.convertToLocationDto(gson: JsonSerializer): LocationDto? {
        eventExtra ?: return null
        return try {
            val loc = gson.fromJson(LsdkLocation::class.java, eventExtra) as LsdkLocation
            LocationDto.from(this, loc, gson)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Generic fallback used by the typed lifecycle converters: every field is copied as stored,
     * battery is left null and eventExtra passes through unchanged.
     */
    fun LsdkEvent.convertToLifecycleDto(): LifecycleDto = LifecycleDto(
        tripId = tripUuid,
        id = uuid,
        ts = eventDatetime,
        value = eventValue,
        type = eventType.toString(),
        battery = null,
        lsdkExtra = eventExtra
    )

    /**
     * The stored extra is a JSON array of screen-state entries; it is decoded and wrapped in
     * LifecycleExtraDto.screenStateList before being serialized again.
     */
    fun convertScreenStateToLifecycleDto(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): LifecycleDto {
        if (it.eventType != LsdkFeature.SCREEN_STATE) {
            lsdkLog.error(IllegalArgumentException("convertScreenStateToLifecycleDto called with type=${it.eventType}"))
            return it.convertToLifecycleDto()
        }
        val screenInfoList =
            gson.fromJson(Array<LsdkScreenStateInfo>::class.java, it.eventExtra)
                .toList()

        val extra = LifecycleExtraDto(
            screenStateList = screenInfoList
        )

        return LifecycleDto(
            tripId = it.tripUuid,
            id = it.uuid,
            ts = it.eventDatetime,
            value = it.eventValue,
            type = it.eventType.toString(),
            battery = null,
            lsdkExtra = gson.toJson(extra)
        )
    }

    /**
     * A wrong type yields null, so callers must filter; the DTO timestamp is taken from the
     * decoded behaviour data, not from the event's eventDatetime, and the value field carries the
     * mean acceleration.
     */
    fun convertToBehaviourDto(
        it: LsdkEvent,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): BehaviourDto? {
        if (it.eventType != LsdkFeature.BEHAVIOUR) {
            lsdkLog.error(IllegalArgumentException("convertToBehaviourDto called with type=${it.eventType}"))
            return null
        }
        val data = gson.fromJson(STBehaviourEvent::class.java, it.eventExtra) as STBehaviourEvent
        return BehaviourDto(
            tripId = it.tripUuid,
            id = it.uuid,
            ts = data.timestampMillis,
            type = data.type,
            value = data.meanAcceleration,
            duration = data.duration,
            deltaSpeed = data.deltaSpeed,
            severityLevel = data.severityLevel,
            index = data.index
        )
    }

    /**
     * A single non-null element keeps the whole list unchanged, including its nulls, so positions
     * still line up with the timestamps.
     */
    private fun <E> List<E>.toEmptyListIfAllNull(): List<E> =
        if (any { it != null }) this else emptyList()

    /**
     * Integer division drops sub-millisecond parts, e.g. a boot time of 1_000_000 ms and
     * 2_500_999_999 ns gives 1_000_000 + 2_500 = 1_002_500 ms.
     */
    fun convertMotionEventTimestampNanosSinceBootToMillis(
        bootTimestampMillis: Long,
        motionEventTimestampNanos: Long
    ): Long {
        return bootTimestampMillis + motionEventTimestampNanos / 1_000_000L
    }

    /**
     * Joins the two parts with an underscore, e.g. "SN1" and "42" give "SN1_42".
     */
    fun getSensorEventId(tagSerialNumber: String, tagEventId: String): String =
        "${tagSerialNumber}_$tagEventId"

    /**
     * All or nothing: if any single field of the remote parameters is missing, no parameters
     * object is produced.
     */
    fun convertDtoToSmartphoneCrashParameters(paramsDto: SmartphoneCrashParametersDto?): SmartphoneCrashParameters? {
        if (paramsDto == null) {
            return null
        }
        val detectionDelaySecFloat = paramsDto.detectionDelaySecFloat ?: return null
        val observationWindowSecFloat = paramsDto.observationWindowSecFloat ?: return null
        val accThrGFloat = paramsDto.accThrGFloat ?: return null
        val timeOverThrMinSecFloat = paramsDto.timeOverThrMinSecFloat ?: return null
        val timeOverThrMaxMultiplierFloat = paramsDto.timeOverThrMaxMultiplierFloat ?: return null
        val enrichmentDelaySecFloat = paramsDto.enrichmentDelaySecFloat ?: return null
        val limitMaxDailyInt = paramsDto.limitMaxDailyInt ?: return null
        val autoResetLimitMaxDailyBool = paramsDto.autoResetLimitMaxDailyBool ?: return null
        val enableSmartphoneCrashDetectionBool = paramsDto.enableSmartphoneCrashDetectionBool ?: return null
        return SmartphoneCrashParameters(
            detectionDelaySecFloat = detectionDelaySecFloat,
            observationWindowSecFloat = observationWindowSecFloat,
            accThrGFloat = accThrGFloat,
            timeOverThrMinSecFloat = timeOverThrMinSecFloat,
            timeOverThrMaxMultiplierFloat = timeOverThrMaxMultiplierFloat,
            enrichmentDelaySecFloat = enrichmentDelaySecFloat,
            limitMaxDailyInt = limitMaxDailyInt,
            autoResetLimitMaxDailyBool = autoResetLimitMaxDailyBool,
            enableSmartphoneCrashDetectionBool = enableSmartphoneCrashDetectionBool
        )
    }

    /**
     * Float times Long yields a Float in Kotlin, so the product keeps float precision and toLong
     * then truncates toward zero, e.g. 1.5 s gives 1500 ms.
     */
    fun secondsToMillis(seconds: Float): Long {
        return (seconds * 1000L).toLong()
    }

    /**
     * Same Float arithmetic as secondsToMillis, so large second values lose precision at
     * nanosecond scale before truncation.
     */
    fun secondsToNanos(seconds: Float): Long {
        return (seconds * 1_000_000_000L).toLong()
    }

    /**
     * Rounds to three decimals through Double, e.g. 1.23456 becomes 1234.56, rounds to 1235 and
     * gives 1.235; exact halves go to the even neighbour under kotlin.math.round, and null stays
     * null.
     */
    fun Float?.roundSensorValue(): Float? =
        this?.let { (round(this * 1000.0) / 1000.0).toFloat() }

    /**
     * Null axes count as 0, and G values are scaled to milli-G and truncated, e.g. 0.9815 gives
     * 981; the index is the position in the list.
     */
    fun List<MotionEvent>.convertToSTProfileSampleList(): List<STProfileSample> {
        return this.mapIndexed { index, motionEvent ->
            STProfileSample(
                index = index,
                xAcc = ((motionEvent.x ?: 0f) * MILLI_GRAVITY_FACTOR).toInt(),
                yAcc = ((motionEvent.y ?: 0f) * MILLI_GRAVITY_FACTOR).toInt(),
                zAcc = ((motionEvent.z ?: 0f) * MILLI_GRAVITY_FACTOR).toInt(),
                timestampMs = motionEvent.timestamp
            )
        }
    }

    /**
     * Inverse of convertToSTProfileSampleList, e.g. 981 gives 0.981 G; null samples are dropped,
     * bias axes are null and accuracy is set to the fixed value 2, so a round trip keeps neither
     * sub-milli-G precision nor the original accuracy.
     */
    fun List<STProfileSample?>.convertToMotionEventList(): List<MotionEvent> {
        return this.filterNotNull()
            .map {
                MotionEvent(
                    sensorType = LsdkPayloadType.TAG_ACCELEROMETER,
                    x = it.xAcc / MILLI_GRAVITY_FACTOR,
                    y = it.yAcc / MILLI_GRAVITY_FACTOR,
                    z = it.zAcc / MILLI_GRAVITY_FACTOR,
                    bx = null,
                    by = null,
                    bz = null,
                    accuracy = 2,
                    timestamp = it.timestampMs
                )
            }
    }

    /**
     * A null tag info stays null instead of being serialized to a JSON string.
     */
    fun serializeTagInfo(tagInfo: InnerTagInfo?, gson: JsonSerializer): String? =
        if (tagInfo == null) null else gson.toJson(tagInfo)

    /**
     * Decode failures are logged with the trip id and turned into null, so callers never see the
     * exception.
     */
    fun extractTagInfo(
        json: String,
        gson: JsonSerializer,
        lsdkLog: SdkLogger,
        tripUuid: String?
    ): InnerTagInfo? = try {
        gson.fromJson(InnerTagInfo::class.java, json) as InnerTagInfo
    } catch (e: Exception) {
        lsdkLog.error(e, "extractTagInfo failed, tripId: $tripUuid")
        null
    }

    /**
     * A missing trip or a trip without tag info returns null without logging; only a decode
     * failure in the overload above is reported.
     */
    fun extractTagInfo(
        trip: LsdkTrip?,
        gson: JsonSerializer,
        lsdkLog: SdkLogger
    ): InnerTagInfo? =
        trip?.tagInfo?.let {
            extractTagInfo(
                it,
                gson = gson,
                lsdkLog = lsdkLog,
                tripUuid = trip.uuid
            )
        }
}
