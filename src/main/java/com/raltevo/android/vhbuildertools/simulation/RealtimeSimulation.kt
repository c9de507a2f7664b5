/*
 * Runs a scripted trip against the sensing SDK held by the view model, with fixed pauses between
 * steps. It links the tag to a vehicle, starts a trip, logs two behaviour events, opens enrichment
 * for two crashes and later validates them with simulated accelerometer profiles, then stops the
 * trip. Most SDK calls pass an LsdkResult along a single `result` variable, and each later step
 * runs only while that value is a Success. Progress and failures are published through
 * `selectedTripState`. The callback receives true once the trip is running and false after it has
 * stopped.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.ln.x0
import com.raltevo.android.vhbuildertools.logging.AppLogger
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.workstore.withContext
import eu.obvavik.lsdk.api.LsdkResult
import kotlinx.coroutines.CancellationException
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
 * Holds no state of its own; all data comes from the view model passed to `start`, and the only
 * value kept across runs is the crash counter in preferences.
 */
object RealtimeSimulation {

    /**
     * Suspends for well over two minutes because of the fixed delays below, so it must be called
     * from a coroutine that can stay alive that long.
     */
    suspend fun start(
        model: LsdkTripViewModel,
        callback: (Boolean) -> Unit
    ) {
        try {
            // Two consecutive crash ids, persisted so every run uses new ones
            val testCraschID1 = model.preferences.getInt("sample_sim_crashid", 3) + 1
            model.preferences.edit().putInt("sample_sim_crashid", testCraschID1).apply()
            // This read sees the value just written because SharedPreferences `apply` updates the
            // in-memory copy at once, so the two ids differ by one.
            val testCraschID2 = model.preferences.getInt("sample_sim_crashid", 3) + 1
            model.preferences.edit().putInt("sample_sim_crashid", testCraschID2).apply()
            var result: LsdkResult<*> = model.sensing.associateTagToVehicle(
                TagVehicle(
                    tagInfo = model.tagInfo,
                    vehicleSetup = VehicleSetup(setupId = "136551", yearMonth = "202007", fuelType = "B")
                )
            )
            // This check and the ones after it form a chain: an Error from any step skips every
            // later step and is reported by the Error check near the end.
            if (result is LsdkResult.Success) {
                model.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATION_START)
            }
            if (result is LsdkResult.Success) {
                result = model.sensing.triggerStartTrip(
                    TripTrigger(
                        type = TripTrigger.TripTriggerType.TAG,
                        tagInfo = model.tagInfo,
                        timestampMillis = Date().time
                    )
                )
            }
            if (result is LsdkResult.Success) {
                model.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATION_LOADING)
                // The short pause comes after the loading status and before the callback reports
                // that the trip has started.
                delay(500)
                callback.invoke(true)
                // This wait lets the trip run for 45 seconds before any events are logged.
                delay(45000)
                // The result of this call is not stored, so the Success check below only sees the
                // result of the cornering event.
                model.sensing.logBehaviourEvent(
                    STBehaviourEvent(
                        timestampMillis = Date().time,
                        duration = 77,
                        type = STBehaviourEvent.BehaviourEventType.HARD_BRAKE,
                        severityLevel = "dangerous",
                        meanAcceleration = 76.54,
                        deltaSpeed = 8,
                        index = 3,
                        tagInfo = model.tagInfo,
                        null,
                    )
                )
                delay(1000)

                result = model.sensing.logBehaviourEvent(
                    STBehaviourEvent(
                        timestampMillis = Date().time,
                        duration = 22,
                        type = STBehaviourEvent.BehaviourEventType.CORNERING_L,
                        severityLevel = "incautious",
                        meanAcceleration = 12.23,
                        deltaSpeed = 4,
                        index = 4,
                        tagInfo = model.tagInfo,
                        null,
                    )
                )
                if (result is LsdkResult.Success) {
                    // Opens enrichment for each of the two persisted crash ids, two seconds apart.
                    // The return values of these calls are not checked.
                    model.sensing.startCrashEnrichment(
                        STCrashEvent(
                            timestampMillis = Date().time,
                            peakAcceleration = 123,
                            index = testCraschID1,
                            crashType = STCrashType.CRASH_EVENT,
                            tagInfo = model.tagInfo,
                        )
                    )
                    delay(2000)
                    model.sensing.startCrashEnrichment(
                        STCrashEvent(
                            timestampMillis = Date().time,
                            peakAcceleration = 123,
                            index = testCraschID2,
                            crashType = STCrashType.CRASH_EVENT,
                            tagInfo = model.tagInfo,
                        )
                    )

                    // The validation steps run inside this block. It starts with a further
                    // 45-second wait after the crash events.
                    CoroutineLauncher.withContext(x0.b) {
                        delay(45000)
                        // Reads the SDK's simulated tag accelerometer data and converts it into
                        // the profile sample list that the crash validation expects.
                        val simulatedTagAccelerometer1 =
                            model.sensing.experimentalApis().simulatedTagAccelerometer
                        val coroutes1 =
                            ConverterUtils.run { simulatedTagAccelerometer1.convertToSTProfileSampleList() }
                        AppLogger.debug("simulatedTagAccelerometer1 size: ${coroutes1.size}")
                        // eventId must match the index used in the matching startCrashEnrichment
                        // call.
                        model.sensing.validateCrash(
                            STCrashProfileEvent(
                                crashType = STCrashType.CRASH_EVENT,
                                eventId = testCraschID1,
                                timestampMillis = Date().time,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                profileSamplesArray = coroutes1,
                                tagInfo = model.tagInfo
                            )
                        )
                        // This pause separates the two validations, so the second crash reads its
                        // own accelerometer data rather than the same snapshot.
                        delay(5000)
                        val simulatedTagAccelerometer2 =
                            model.sensing.experimentalApis().simulatedTagAccelerometer
                        val coroutes2 =
                            ConverterUtils.run { simulatedTagAccelerometer2.convertToSTProfileSampleList() }
                        AppLogger.debug("simulatedTagAccelerometer2 size: ${coroutes2.size}")
                        model.sensing.validateCrash(
                            STCrashProfileEvent(
                                crashType = STCrashType.CRASH_EVENT,
                                eventId = testCraschID2,
                                timestampMillis = Date().time,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                profileSamplesArray = coroutes2,
                                tagInfo = model.tagInfo
                            )
                        )
                    }
                    // The validateCrash results are not checked. `result` is set back to a plain
                    // Success so that the stop-trip step below still runs.
                    model.selectedTripState.value =
                        LsdkResult.Success(SimulationStatus.SIMULATION_REALTIME_PROCESSING)
                    result = LsdkResult.Success()
                }

                if (result is LsdkResult.Success) {
                    // The trip keeps running for 35 more seconds after validation before it is
                    // stopped.
                    delay(35000)
                    // The stop trigger uses a TagInfo built here from fixed bundle, app and
                    // firmware values plus the model's serial number and user id. It is marked as
                    // a DISCONNECT source rather than reusing `model.tagInfo`.
                    result = model.sensing.triggerStopTrip(
                        TripTrigger(
                            type = TripTrigger.TripTriggerType.TAG,
                            tagInfo = TagInfo(
                                bundleId = "bundle100",
                                appId = "app100",
                                serialNumber = model.serialNumber,
                                firmwareVersion = "v456",
                                null,
                                tagUserId = model.userId
                            ),
                            timestampMillis = Date().time,
                            source = TripTrigger.TripTriggerSource.DISCONNECT,
                        )
                    )
                }
                if (result is LsdkResult.Success) {
                    // This status is set only when stopping succeeds; the false callback then
                    // tells the caller that the simulation has finished.
                    model.selectedTripState.value =
                        LsdkResult.Success(SimulationStatus.SIMULATE_REALTIME)
                    delay(500)
                    callback.invoke(false)
                }
            }

            // Reached with the first Error returned by any step in the chain, because every later
            // step was skipped.
            if (result is LsdkResult.Error) {
                AppLogger.logWithMessage(result.exception, result.message)
                model.selectedTripState.value = LsdkResult.Error(
                    message = "realtime_simulation failed: ${result.message}"
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine scope can finish cancelling.
            // Otherwise the general handler below would report it as a failed simulation.
            throw e
        } catch (e: Exception) {
            // Catches exceptions other than cancellation from any step and reports them the same way as an Error result.
            AppLogger.error(e)
            model.selectedTripState.value = LsdkResult.Error(
                message = "realtime_simulation failed: ${e.message}"
            )
        }
    }
}
