/*
 * Starts and stops the enabled sensor tasks, the recurrent-feature timer and call-distraction
 * tracking as one unit, guarded by a started flag. start hands off to startSensors, which starts
 * the tasks and timer, records a status event, and only then sets the flag and runs the callback.
 * stop undoes this in reverse: it clears the timer controller's permission checks, cancels its
 * timer, stops the tasks from last to first and closes call distractions. A start while already
 * started, or a stop while stopped, only records a skipped event and logs an
 * IllegalStateException, whether or not LSDK_STATUS is enabled.
 */
package com.raltevo.android.vhbuildertools.core

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.PhoneDistractionManager
import kotlinx.coroutines.launch
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.sdk.TripListener
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.sync.TripManager
import com.raltevo.android.vhbuildertools.sync.TripMonitor
import com.raltevo.android.vhbuildertools.sync.start
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.utils.DeviceInfoUtils
import eu.obvavik.lsdk.utils.loggableClassName

class LsdkSensors(
    private val logger: SdkLogger,
    scope: i0,
    val analytics: LsdkDataRepository,
    private val featureSet: JsonSerializer,
    private val sensorManager: PhoneDistractionManager,
    private val sensorTasks: List<TripManager>,
    private val timerController: TripMonitor
) {
    /**
     * Set to true only at the end of startSensors and back to false only at the end of stop. It
     * turns repeated calls into no-ops.
     */
    private var started: Boolean = false

    init {
        if (TripDetectionSettings.enabledFeatures().contains(LsdkFeature.LSDK_STATUS)) {
            scope.launch(block = LsdkInitLambda(this))
        }
    }

    suspend fun start(callback: suspend () -> Unit) {
        if (started) {
            analytics.createEvent(
                tripType = LsdkFeature.LSDK_STATUS,
                eventValue = "sensors_start_skipped",
                data = featureSet.serialize(TripDetectionSettings.enabledFeatures())
            )
            logger.error(IllegalStateException("LsdkSensors#start called but is already started, nothing to do"))
            return
        }


        startSensors(callback)
    }

    suspend fun stop() {
        if (!started) {
            analytics.createEvent(
                tripType = LsdkFeature.LSDK_STATUS,
                eventValue = "sensors_terminate_skipped",
                data = featureSet.serialize(TripDetectionSettings.enabledFeatures())
            )
            logger.error(IllegalStateException("LsdkSensors#terminate called but is not started, nothing to do"))
            return
        }


        // Checks are cleared from last to first.
        timerController.permissionChecks.reversed().forEach {
            it.clear()
        }



        // A failing cancel is logged through the controller's own analytics with its class name,
        // so the task shutdown below still runs.
        try {
            timerController.timer?.cancel()
            timerController.timer = null
        } catch (e: Exception) {
            timerController.analytics.logLsdkStatus(timerController.loggableClassName + " stop failure", e)
        }
        // Every task is stopped, not only those whose feature is enabled, from last to first. A
        // failing stop is logged and the remaining tasks still stop.
        val tasks = sensorTasks.reversed()
        for (task in tasks) {
            try {
                task.stop()
            } catch (e: Exception) {
                logger.error(e)
            }
        }

        sensorManager.closeCallDistractions()

        if (TripDetectionSettings.enabledFeatures().contains(LsdkFeature.LSDK_STATUS)) {
            analytics.createEvent(
                tripType = LsdkFeature.LSDK_STATUS,
                eventValue = "sensors_terminate",
                data = featureSet.serialize(TripDetectionSettings.enabledFeatures())
            )
        }

        // Reset last, so if closeCallDistractions or createEvent throws, started stays true and a
        // later stop runs the whole teardown again.
        started = false
    }

    private suspend fun startSensors(callback: suspend () -> Unit) {
        // Log device information to analytics
        DeviceInfoUtils.logPhoneInformation(featureSet, analytics)

        // Each step is caught on its own, so one failing sensor does not keep the later ones from
        // starting. Call distractions a killed process left open are closed as KILLED first.
        try {
            sensorManager.closeCallDistractions()
        } catch (e: Exception) {
            logger.error(e)
        }
        // For example, with tasks for features A and B and only B enabled, just the B task is
        // started.
        val tasks = sensorTasks.filter { TripDetectionSettings.enabledFeatures().contains(it.feature) }
        for (task in tasks) {
            try {
                task.start()
            } catch (e: Exception) {
                logger.error(e)
            }
        }

        try {
            // The timer is only needed for recurrent features
            if (TripDetectionSettings.enabledFeatures().any { it.recurrent }) {
                timerController.start()
            }
        } catch (e: Exception) {
            logger.error(e)
        }

        if (TripDetectionSettings.enabledFeatures().contains(LsdkFeature.LSDK_STATUS)) {
            analytics.createEvent(
                tripType = LsdkFeature.LSDK_STATUS,
                eventValue = "sensors_start",
                data = featureSet.serialize(TripDetectionSettings.enabledFeatures())
            )
        }

        // Set even when some steps above failed, because their errors were only logged.
        started = true

        // Runs after the flag is set, so an exception from the callback reaches the caller while
        // the sensors remain marked as started.
        callback()
    }

    /** TripManager's trip start: the sensors run while the trip does. */
    suspend fun dispatchTripStarted(listener: TripListener?) = start {}

    /** TripManager's trip end. */
    suspend fun dispatchTripEnded() = stop()
}
