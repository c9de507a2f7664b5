/*
 * Decides from recent motion samples whether a phone crash happened, and records it. detectCrash
 * first checks a daily-limit flag in shared preferences. It then keeps the samples inside the
 * observation window and counts those whose acceleration magnitude exceeds a threshold. It accepts
 * a crash when that count falls in a range derived from the sampling rate. On acceptance it calls
 * reportCrashEvent, which stores a feature event and a sensor event and notifies crashListener,
 * then runs the enrichment step and notifies stateListener; detectCrash then raises the daily
 * counter and, at the limit, sets the flag and launches CrashLimitNotifier.
 */
package com.raltevo.android.vhbuildertools.sync

import android.os.SystemClock
import com.raltevo.android.vhbuildertools.core.TripSyncFunctionReference
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.ln.t0
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.persistence.DbCoroutines
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.tasks.DaoCallable
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.api.models.CrashLimitReaching
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.MotionEvent
import eu.obvavik.lsdk.api.models.SmartphoneCrashExtra
import eu.obvavik.lsdk.api.models.SmartphoneCrashParameters
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.utils.ConverterUtils
import eu.obvavik.lsdk.utils.nowInMillis
import java.util.Date
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

class CrashDetector(
    val featureGateway: LsdkDataRepository,
    private val serializer: JsonSerializer,
    val logger: SdkLogger,
    private val sharedStorage: CrashLimitWindow,
    private val scope: i0
) {
    /** The daily crash limit window the sync managers reset. */
    val crashLimitWindow get() = sharedStorage

    /**
     * Receives the stored sensor event and the confirmation flag after the enrichment step; when
     * null, nothing is notified.
     */
    var stateListener: DelegateFunction? = null

    /**
     * Receives the sensor event right after it is persisted, before the enrichment step.
     */
    var crashListener: TripSyncFunctionReference? = null

    suspend fun reportCrashEvent(
        packageName: String,
        type: LsdkSensorEvent.LsdkSensorEventTriggerType,
        isConfirmed: Boolean,
        parameters: SmartphoneCrashParameters,
        featureData: SmartphoneCrashExtra
    ) {
        val featureName = LsdkFeature.CRASH
        val eventName = type.name
        val extra = serializer.serialize(featureData)
        // This call sits outside the try block, so a failure here reaches the caller instead of
        // being logged.
        featureGateway.createEvent(featureName, eventName, extra)
        try {
            val event = LsdkSensorEvent(
                id = UUID.randomUUID().toString(),
                type = type,
                ts = Date().time,
                tripUuid = TripManager.currentTripUuid,
                tagInfo = null,
                sensorEventId = packageName,
                extraAlgoParams = serializer.serialize(featureData)
            )

            with(featureGateway) {
                // The event is persisted before either listener runs; a failure here skips both
                // listeners and goes to the catch below.
                database.sensorEventDao().run { DbCoroutines.execute(db, DaoCallable(27, this, event)) }
            }

            crashListener?.invoke(event)
            // Give enrichment data time to arrive before notifying the state listener
            t0.a(ConverterUtils.secondsToMillis(parameters.enrichmentDelaySecFloat))
            stateListener?.invoke(event, isConfirmed)
        } catch (error: Exception) {
            // Errors are logged, not rethrown, so detectCrash still goes on to update the daily
            // counter.
            CoroutineLauncher.logError(error, logger)
        }
    }

    suspend fun detectCrash(parameters: SmartphoneCrashParameters, events: List<MotionEvent>?): Boolean {
        val isOverDailyCrashLimit =
            sharedStorage.prefs.getBoolean("is_daily_crash_limit_exceeded", false)
        // Once the flag is set, every call returns false at this point and the counter is not
        // touched.
        if (isOverDailyCrashLimit) return false
        // Offset between wall clock and boot time, used to convert sensor timestamps
        val offset = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        // Sample timestamps are nanoseconds since boot, so the window cutoff is taken on the same
        // clock.
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val crashDetectionWindow = ConverterUtils.secondsToNanos(parameters.observationWindowSecFloat)
        if (events == null) {
            logger.error(IllegalStateException("detectCrash failed, crashDetectionWindow is null"))
            return false
        }
        // Keeps samples inside the window: a 5 s window at 100 s since boot keeps timestamps of 95
        // s or later. Sorting makes first and last bound the span.
        val mapped = events.filter {
            it.timestamp >= (elapsedRealtimeNanos - crashDetectionWindow)
        }.sortedBy { it.timestamp }
        // At least two points are needed to measure a time span.
        if (mapped.size < 2) {
            logger.error(IllegalStateException("detectCrash failed, crashDetectionWindow too few points"))
            return false
        }
        // Converts g to m/s²: 2.5 g gives 24.525.
        val accThreshold = parameters.accThrGFloat * 9.81f
        // Events whose acceleration magnitude exceeds the threshold
        val modded = mapped.filter {
            val x = it.x
            val y = it.y
            val z = it.z
            // A sample missing any axis counts as 0, so it cannot exceed a non-negative threshold.
            val magnitude = if (x == null || y == null || z == null) 0.0f
            else sqrt(x.pow(2) + y.pow(2) + z.pow(2))
            magnitude > accThreshold
        }
        // This is a count of samples, compared below with bounds that are also in samples.
        val timeOverThr = modded.size
        val timeFrom = ConverterUtils.convertMotionEventTimestampNanosSinceBootToMillis(offset, mapped.first().timestamp)
        val timeTo = ConverterUtils.convertMotionEventTimestampNanosSinceBootToMillis(offset, mapped.last().timestamp)
        // Integer division truncates to whole seconds: a 1900 ms span gives 1.
        val calculatedObservationWindowSec = (timeTo - timeFrom) / 1000

        // Spans under one second stop here, which also keeps the division below from dividing by
        // zero.
        if (calculatedObservationWindowSec == 0L) {
            logger.error(IllegalStateException("detectCrash failed, calculatedObservationWindowSec is zero"))
            return false
        }

        val calculatedTotalEventsCount = mapped.size
        // Long division: 120 samples over 2 s gives 60, and 125 over 2 gives 62.
        val samplingRateHz = calculatedTotalEventsCount / calculatedObservationWindowSec

        val expectedTimeOverThr = parameters.timeOverThrMinSecFloat * samplingRateHz
        // Minimum time over the threshold in samples: 0.05 s at 60 Hz is 3.0, so ceil gives 3. The
        // floor of 2 applies when this is smaller.
        val timeOverThrMin = ceil(expectedTimeOverThr).toInt().coerceAtLeast(2)
        // With multiplier 4.0 and minimum 3, the maximum is 12. A multiplier below 1 can give a
        // maximum below the minimum, and then no count passes.
        val timeOverThrMax = round(parameters.timeOverThrMaxMultiplierFloat * timeOverThrMin).toInt()

        // Both bounds are inclusive: with 3..12, counts 3 and 12 pass, while 2 and 13 do not.
        val decision = timeOverThr in timeOverThrMin..timeOverThrMax

        if (decision) {
            val type = LsdkSensorEvent.LsdkSensorEventTriggerType.THRESHOLD
            // This identifier becomes the sensorEventId of the stored event.
            val eventIdentifier = "so_${type}_${nowInMillis()}"

            val featureData = SmartphoneCrashExtra(
                eventIdentifier,
                parameters.detectionDelaySecFloat,
                parameters.observationWindowSecFloat,
                parameters.accThrGFloat,
                parameters.timeOverThrMinSecFloat,
                parameters.timeOverThrMaxMultiplierFloat,
                parameters.enrichmentDelaySecFloat,
                "threshold",
                timeOverThrMin,
                timeOverThrMax,
                timeOverThr,
                calculatedTotalEventsCount,
                samplingRateHz.toInt()
            )

            // isConfirmed is always true here, because this branch runs only on a positive
            // decision.
            reportCrashEvent(
                packageName = eventIdentifier,
                type = type,
                isConfirmed = decision,
                parameters = parameters,
                featureData = featureData
            )

            val dailyCrashLimitMax = parameters.limitMaxDailyInt
            // The counter rises on every positive decision, even when reporting logged an error.
            val dailyStoredCount = (sharedStorage.prefs.getInt("counter_crash_detected", 0)) + 1
            sharedStorage.prefs.edit().putInt("counter_crash_detected", dailyStoredCount).apply()
            // The detection that reaches the limit still returns true. With a limit of 3, the
            // third crash sets the flag and the next call returns false at the top.
            if (dailyStoredCount >= dailyCrashLimitMax) {
                sharedStorage.prefs.edit().putBoolean("is_daily_crash_limit_exceeded", true).apply()
                val limitEvent = CrashLimitReaching(
                    CrashLimitReaching.CrashLimitReachingType.DAILY,
                    dailyStoredCount
                )
                val json = JsonSerializer().serialize(limitEvent)
                // The notifier runs in the injected scope, and detectCrash returns without waiting
                // for it.
                CoroutineLauncher.launch(scope) { CrashLimitNotifier(this@CrashDetector, json).run() }
            }
        }

        return decision
    }
}
