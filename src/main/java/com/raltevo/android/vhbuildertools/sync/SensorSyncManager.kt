/*
 * Runs sensor capture and crash detection for the length of a trip, but only when the experimental
 * sensors flag is on in the configuration. onStart loads the crash parameters, falling back to
 * defaults if none are stored or reading them fails. It then wires the crash and state callbacks
 * into the detector, resets the daily crash counter when its window has run out, and registers one
 * listener for each available sensor type, giving each type a fresh sample batch. Finally it
 * records the device's full sensor list and launches the crash-detection loop in the scope it was
 * given. onStop undoes these steps. dispatchSensorEvent copies the batches and hands them to the
 * uploader.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.raltevo.android.vhbuildertools.util.SensorDataBatch
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.core.TripSyncFunctionReference
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow
import com.raltevo.android.vhbuildertools.storage.SmartphoneCrashStorage
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.SensorInfo
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.dto.LsdkPayloadType
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.utils.ConverterUtils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SensorSyncManager(
    context: Context,
    val syncClient: LsdkDataRepository,
    private val serializer: JsonSerializer,
    logger: SdkLogger,
    private val storage: EmptyHolder,
    val sensorEventHandler: MotionSensorsUploader,
    internal val crashDetector: CrashDetector,
    val motionCrashDetection: TripCsvWriter,
    private val syncScope: CoroutineScope,
    val crashParamsStore: SmartphoneCrashStorage,
    private val sensorManager: SensorManager
) : BaseLsdkManager(context, syncClient, logger) {
    /**
     * Must be set before onStart. If it is null, the crash wiring and the counter reset are
     * skipped and an error is logged, but sensors are still registered.
     */
    var onCrashDetected: TripSyncFunctionReference? = null
    /**
     * Holds the loop's job, so that a restart can cancel the previous loop and onStop can end it.
     */
    private var syncJob: Job? = null
    override val feature = LsdkFeature.SENSORS
    override val lifecycle = ManagerLifecycle.TRIP
    override val requiredPermissions = emptySet<PermissionRequirement>()
    /**
     * Filled in onStart for each sensor that has a matching payload type, and passed to the
     * uploader along with the samples.
     */
    private val sensorInfoByType = mutableMapOf<LsdkPayloadType, SensorInfo>()

    /**
     * Each start replaces the batch for every registered type with a new SensorDataBatch(3000).
     */
    val sensorSamples = mutableMapOf<LsdkPayloadType, SensorDataBatch<MotionEvent>>()

    override suspend fun onStart() {
        val config = LsdkSensingService.Companion.configuration
        // A missing configuration also counts as disabled, and returns before anything is
        // registered or launched.
        if (config?.enableExperimentalFeatureSensors != true) return

        val defaultParameters =
            SmartphoneCrashParameters(2.0f, 3.0f, 2.0f, 0.05f, 20.0f, 6.0f, 10, false, false)
        // Any exception while reading or parsing is logged, and null then leads to the default
        // parameters.
        val storedParameters = try {
            val json = crashParamsStore.preferences.getString("lsdk_smartphone_crash_params", null)
            crashParamsStore.serializer.fromJson(SmartphoneCrashParameters::class.java, json) as SmartphoneCrashParameters?
        } catch (e: Exception) {
            crashParamsStore.logger.error(
                IllegalStateException("getSmartphoneCrashParameters from sharedPrefs failed", e)
            )
            null
        }
        val smartphoneParameters = storedParameters ?: defaultParameters

        val crashCallback = onCrashDetected
        if (crashCallback != null) {
            crashDetector.crashListener = crashCallback
            crashDetector.stateListener = DelegateFunction(this@SensorSyncManager)

            // Reset the crash counter once the crash limit window has elapsed
            val limitWindow = crashDetector.crashLimitWindow
            // With auto-reset, once the window has elapsed the counter is cleared, a new window is
            // started and the exceeded flag is cleared, whatever the flag held before. A missing
            // start timestamp reads as 0, so the elapsed time equals the current epoch time.
            if (smartphoneParameters.autoResetLimitMaxDailyBool) {
                val windowStart = limitWindow.preferences.getLong("crashLimitWindowStartTs", 0L)
                if (Date().time - windowStart > CrashLimitWindow.WINDOW_LENGTH) {
                    val preferences = limitWindow.preferences
                    preferences.edit().remove("counter_crash_detected").apply()
                    limitWindow.startWindow()
                    preferences.edit().putBoolean("is_daily_crash_limit_exceeded", false).apply()
                }
            } else {
                // Without auto-reset, an elapsed window is renewed only while the limit has not
                // been exceeded. Once the flag is true, this branch never clears it, so the
                // counter stays as it is.
                val windowStart = limitWindow.preferences.getLong("crashLimitWindowStartTs", 0L)
                if (Date().time - windowStart > CrashLimitWindow.WINDOW_LENGTH) {
                    val preferences = limitWindow.preferences
                    if (!preferences.getBoolean("is_daily_crash_limit_exceeded", false)) {
                        preferences.edit().remove("counter_crash_detected").apply()
                        limitWindow.startWindow()
                    }
                }
            }
        } else {
            logger.error(
                IllegalStateException("motionCrashDetectionManager start failed: onCrashDetected is null")
            )
        }

        // Called even when the crash callback is missing.
        motionCrashDetection.writeTripCsvFile()

        // A sensor the device lacks is logged as a warning and skipped, and the loop goes on to
        // the next type. Inside, sensorType is shadowed by the payload type.
        for (sensorType in SENSOR_TYPES) {
            val sensor = sensorManager.getDefaultSensor(sensorType)
            if (sensor != null) {
                val sensorInfo = ConverterUtils.convertToSensorInfo(sensor)
                val sensorType = ConverterUtils.convertSensorTypeToDto(sensor.stringType, logger)

                if (sensorType != null) {
                    sensorInfoByType[sensorType] = sensorInfo
                    sensorSamples[sensorType] = SensorDataBatch(3000)
                    // 10000 is the sampling period in microseconds, a reading about every 10 ms.
                    // One shared listener serves every sensor.
                    sensorManager.registerListener(sensorListener, sensor, 10000)
                } else {
                    logger.error(
                        IllegalStateException("sensorType not found for ${sensor.stringType}, skipped")
                    )
                }
            } else {
                logger.warn("sensor not available: $sensorType")
            }
        }

        // Reports every sensor on the device, not only the ones registered above.
        val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
            .map { ConverterUtils.convertToSensorInfo(it) }
        syncClient.createEvent(LsdkFeature.LSDK_STATUS, "available_sensors_info", serializer.toJson(sensors))

        // Cancelling first keeps repeated starts from running two loops at once.
        syncJob?.cancel()
        syncJob = syncScope.launch(block = CrashDetectionLoop(this@SensorSyncManager, smartphoneParameters))
    }

    override suspend fun onStop() {
        // Without a sensor argument, this unregisters the listener from every sensor it was
        // registered for.
        sensorManager.unregisterListener(sensorListener)
        syncJob?.cancel()
        crashDetector.crashListener = null
        crashDetector.stateListener = null
        // The writer is flushed before it is closed, and set to null so that a second onStop skips
        // it.
        motionCrashDetection.csvWriter?.let { writer ->
            writer.flush()
            writer.close()
            motionCrashDetection.csvWriter = null
        }
    }

    internal val pendingEvents = mutableMapOf<LsdkPayloadType, MotionEvent>()

    private val sensorListener = SensorListener(this)

    internal suspend fun dispatchSensorEvent(event: LsdkSensorEvent, fromBatch: Boolean) {
        // toList gives each payload type its own list, so the handler works on a fixed copy of the
        // samples.
        val payloads = sensorSamples.mapValues { it.value.toList() }.toMap()
        val infoByType = sensorInfoByType

        // Batch events run the worker on the IO dispatcher, with every payload type flagged as a
        // sensor. Single events are saved on the caller's context, using only the types registered
        // in this session.
        if (fromBatch) {
            val motionSensorIds = LsdkPayloadType.values().filter { it.sensor }
            withContext(Dispatchers.IO) {
                SensorEventWorker(
                    sensorEventHandler,
                    payloads,
                    event,
                    infoByType,
                    motionSensorIds
                ).run()
            }
        } else {
            val types = payloads.keys.toList()
            sensorEventHandler.saveMotionSensorsToFile(event, types, payloads, infoByType)
        }
    }

    internal companion object {
        /**
         * These six types are registered in this order. Each one is registered only if the device
         * has it and it maps to a payload type.
         */
        private val SENSOR_TYPES = listOf(
            Sensor.TYPE_GRAVITY,
            Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_ROTATION_VECTOR,
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_MAGNETIC_FIELD
        )
    }
}
