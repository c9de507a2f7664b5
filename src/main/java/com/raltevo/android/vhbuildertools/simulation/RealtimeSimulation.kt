package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.ln.x0
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.textutils.StringFormatter
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.STBehaviourEvent
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.api.models.STCrashProfileEvent
import eu.obvavik.lsdk.api.models.STCrashType
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import eu.obvavik.lsdk.utils.ConverterUtils
import java.util.Date
import kotlinx.coroutines.delay

/**
 * Scripted trip against the sensing SDK: tag association, trip start, behaviour events, two
 * crashes with their validation, then trip stop.
 */
object RealtimeSimulation {

    /**
     * Waits about 134 s of fixed delays in all. The callback gets true once the trip has started
     * and false only after a successful stop. Failures go to selectedTripState instead of being
     * thrown.
     */
    suspend fun start(
        model: LsdkTripViewModel,
        callback: (Boolean) -> Unit
    ) {
        try {
            // Two consecutive crash ids, persisted so every run uses new ones
            val testCraschID1 = model.preferences.getInt("sample_sim_crashid", 3) + 1
            // The second read depends on apply() making this value visible to the next getInt at
            // once. So the ids are consecutive: with nothing stored, 3 + 1 = 4 and then 5.
            model.preferences.edit().putInt("sample_sim_crashid", testCraschID1).apply()
            val testCraschID2 = model.preferences.getInt("sample_sim_crashid", 3) + 1
            model.preferences.edit().putInt("sample_sim_crashid", testCraschID2).apply()
            var result: LsdkResult<*> = model.sensing.associateTagToVehicle(
                TagVehicle(
                    tagInfo = model.tagInfo,
                    vehicleSetup = VehicleSetup(vin = "136551", vds = "202007", ds = "B")
                )
            )
            // START is published before the start-trip request, so the UI shows it even if that
            // request fails.
            if (result is LsdkResult.Success) {
                model.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATION_START)
            }
            if (result is LsdkResult.Success) {
                result = model.sensing.triggerStartTrip(
                    TripTrigger(
                        type = TripTrigger.TripTriggerType.TAG,
                        tagInfo = model.tagInfo,
                        eventTime = Date().time
                    )
                )
            }
            // Every later step is nested here, so none runs unless the trip started.
            if (result is LsdkResult.Success) {
                model.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATION_LOADING)
                delay(500)
                callback.invoke(true)
                delay(45000)
                // This result is not kept, so a failed first event does not stop the run.
                model.sensing.logBehaviourEvent(
                    STBehaviourEvent(
                        timestamp = Date().time,
                        severity = 77,
                        type = STBehaviourEvent.BehaviourEventType.HARD_BRAKE,
                        driverPattern = "dangerous",
                        value = 76.54,
                        startValue = 8,
                        endValue = 3,
                        tagInfo = model.tagInfo,
                        null,
                    )
                )
                delay(1000)

                // Only this event's result decides whether the crash and stop steps run.
                result = model.sensing.logBehaviourEvent(
                    STBehaviourEvent(
                        timestamp = Date().time,
                        severity = 22,
                        type = STBehaviourEvent.BehaviourEventType.CORNERING_L,
                        driverPattern = "incautious",
                        value = 12.23,
                        startValue = 4,
                        endValue = 4,
                        tagInfo = model.tagInfo,
                        null,
                    )
                )
                // On failure the crash and stop steps are skipped, and the error is reported
                // below.
                if (result is LsdkResult.Success) {
                    model.sensing.startCrashEnrichment(
                        STCrashEvent(
                            timestamp = Date().time,
                            longitude = 123,
                            crashUuid = testCraschID1,
                            type = STCrashType.CRASH_EVENT,
                            tagInfo = model.tagInfo,
                        )
                    )
                    // The two crashes are enriched 2 s apart, each under its own id.
                    delay(2000)
                    model.sensing.startCrashEnrichment(
                        STCrashEvent(
                            timestamp = Date().time,
                            longitude = 123,
                            crashUuid = testCraschID2,
                            type = STCrashType.CRASH_EVENT,
                            tagInfo = model.tagInfo,
                        )
                    )

                    // validateCrash results are never assigned, so a failed validation does not
                    // change result.
                    CoroutineLauncher.withContext(x0.b) {
                        delay(45000)
                        // Each crash takes a fresh accelerometer reading, 45 s after enrichment
                        // for the first and 5 s later for the second.
                        val simulatedTagAccelerometer1 =
                            model.sensing.experimentalApis().simulatedTagAccelerometer
                        val coroutes1 =
                            ConverterUtils.convertToSTProfileSampleList(simulatedTagAccelerometer1)
                        AppLogger.debug("simulatedTagAccelerometer1 size: ${coroutes1.size}")
                        // crashUuid must match the id used in the matching startCrashEnrichment
                        // call. Each validation also gets a new correlation id.
                        model.sensing.validateCrash(
                            STCrashProfileEvent(
                                type = STCrashType.CRASH_EVENT,
                                crashUuid = testCraschID1,
                                crashCorrelationId = StringFormatter.generateId(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                coroutes = coroutes1,
                                tagInfo = model.tagInfo
                            )
                        )
                        delay(5000)
                        val simulatedTagAccelerometer2 =
                            model.sensing.experimentalApis().simulatedTagAccelerometer
                        val coroutes2 =
                            ConverterUtils.convertToSTProfileSampleList(simulatedTagAccelerometer2)
                        AppLogger.debug("simulatedTagAccelerometer2 size: ${coroutes2.size}")
                        model.sensing.validateCrash(
                            STCrashProfileEvent(
                                type = STCrashType.CRASH_EVENT,
                                crashUuid = testCraschID2,
                                crashCorrelationId = StringFormatter.generateId(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                coroutes = coroutes2,
                                tagInfo = model.tagInfo
                            )
                        )
                    }
                    model.selectedTripState.value =
                        LsdkResult.Success(SimulationStatus.SIMULATION_REALTIME_PROCESSING)
                    result = LsdkResult.Success()
                }

                if (result is LsdkResult.Success) {
                    delay(35000)
                    // The stop uses a TagInfo built here rather than model.tagInfo, carrying the
                    // model's serial number and user id, with source DISCONNECT.
                    result = model.sensing.triggerStopTrip(
                        TripTrigger(
                            type = TripTrigger.TripTriggerType.TAG,
                            tagInfo = TagInfo(
                                bundleId = "bundle100",
                                appId = "app100",
                                tagSerialNumber = model.serialNumber,
                                tagFwVersion = "v456",
                                null,
                                instanceId = model.userId
                            ),
                            eventTime = Date().time,
                            source = TripTrigger.TripTriggerSource.DISCONNECT,
                        )
                    )
                }
                // On any failure after the start, callback is never called with false.
                if (result is LsdkResult.Success) {
                    model.selectedTripState.value =
                        LsdkResult.Success(SimulationStatus.SIMULATE_REALTIME)
                    delay(500)
                    callback.invoke(false)
                }
            }

            // Later steps are skipped once a step fails, so this reports the first step that
            // returned Error.
            if (result is LsdkResult.Error) {
                AppLogger.warn(throwable = result.exception, message = result.message)
                model.selectedTripState.value = LsdkResult.Error(
                    message = "realtime_simulation failed: ${result.message}"
                )
            }
        } catch (e: Exception) {
            // Catches exceptions from any step and reports them the same way as an Error result.
            AppLogger.error(e)
            model.selectedTripState.value = LsdkResult.Error(
                message = "realtime_simulation failed: ${e.message}"
            )
        }
    }
}
