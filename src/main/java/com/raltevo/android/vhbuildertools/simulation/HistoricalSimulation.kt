/*
 * Runs one scripted historical trip through the view model's sensing interface: it associates a
 * tag with a vehicle, logs a trip start, two behaviour events, two crash and crash-profile pairs,
 * and a trip stop, all stamped with viewModel.twoDaysAgoMillis(). The steps share one result
 * variable, so once a step returns something other than Success every later block is skipped and
 * that result decides the outcome. Progress is published through viewModel.selectedTripState, and
 * the callback receives the trip id after the start and again after the stop. run suspends, so it
 * must be called from a coroutine, and its delays pace the steps.
 */
package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.STBehaviourEvent
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.api.models.STCrashProfileEvent
import eu.obvavik.lsdk.api.models.STCrashType
import eu.obvavik.lsdk.api.models.STProfileSample
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.api.models.TagVehicle
import eu.obvavik.lsdk.api.models.TripTrigger
import eu.obvavik.lsdk.api.models.VehicleSetup
import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkTripViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * The callback gets the id "<serialNumber>_<tripNumber>" with true once the trip has started and
 * with false once it has stopped; it is not called at all if a step fails first.
 */
internal class HistoricalSimulation(
    private val viewModel: LsdkTripViewModel,
    private val callback: (tripId: String, isStart: Boolean) -> Unit
) {
    /**
     * Ends in exactly one of two states: SIMULATE_HISTORICAL on full success, or an Error whose
     * message starts with "historical_simulation failed:". Cancellation is rethrown instead.
     */
    suspend fun run() {
        // Every simulated trip gets the next persisted trip number
        val tripNumber =
            viewModel.preferences.getInt("sample_hist_sim_tripid", 0) + 1
        // The number is saved before any SDK call, so a failed run still uses it up; with 4
        // stored, this run is trip 5 and the next run is trip 6.
        viewModel.preferences.edit().putInt("sample_hist_sim_tripid", tripNumber)
            .apply()
        // Every event below reuses this TagInfo, so they all carry the same serial number and trip
        // number.
        val tagInfo = TagInfo(
            "bundle100",
            "app100",
            viewModel.serialNumber,
            "v456",
            tripNumber.toString(),
            viewModel.userId
        )
        try {
            // Each step runs only when the previous one succeeded; the last result decides the final state
            var result: LsdkResult<Any?> =
                viewModel.sensing.associateTagToVehicle(
                    TagVehicle(
                        tagInfo,
                        VehicleSetup("136551", "202007", "B")
                    )
                )
            if (result is LsdkResult.Success) {
                // START is published only after the tag association succeeds, and before the
                // historical trip start is logged.
                viewModel.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATION_START)
                result = viewModel.sensing.logHistoricalStartTrip(
                    TripTrigger(
                        TripTrigger.TripTriggerType.TAG,
                        tagInfo,
                        viewModel.twoDaysAgoMillis()
                    )
                )
            }
            if (result is LsdkResult.Success) {

                delay(500)
                callback("${tagInfo.serialNumber}_${tripNumber}", true)
                delay(3000)
                // The result of this hard-brake event is not stored, so it has no effect on
                // whether the steps after it run.
                viewModel.sensing.logHistoricalBehaviourEvent(
                    STBehaviourEvent(
                        viewModel.twoDaysAgoMillis(),
                        77,
                        STBehaviourEvent.BehaviourEventType.HARD_BRAKE,
                        "unknown",
                        76.54,
                        8,
                        3,
                        tagInfo,
                        null
                    )
                )
                delay(1000)
                // This cornering result, not the hard-brake one above, is the one that gates the
                // crash logging.
                result = (viewModel.sensing.logHistoricalBehaviourEvent(
                    STBehaviourEvent(
                        viewModel.twoDaysAgoMillis(),
                        22,
                        STBehaviourEvent.BehaviourEventType.CORNERING_L,
                        "safe",
                        12.23,
                        4,
                        4,
                        tagInfo,
                        null
                    )
                ))
            }

            if (result is LsdkResult.Success) {
                // LOADING is shown while the two crash events and their profiles are written.
                viewModel.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATION_LOADING)
                delay(500)
                // The crash id passed here (1, and 2 for the later pair) matches the id given to
                // the crash profile that follows it.
                viewModel.sensing.logHistoricalCrash(
                    STCrashEvent(
                        viewModel.twoDaysAgoMillis(),
                        123,
                        1,
                        STCrashType.CRASH_EVENT,
                        tagInfo
                    )
                )

                delay(500)
                viewModel.sensing.logHistoricalCrashProfile(
                    STCrashProfileEvent(
                        STCrashType.CRASH_EVENT,
                        1,
                        viewModel.twoDaysAgoMillis(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        listOf(
                            STProfileSample(0, 1, 1, 1, viewModel.twoDaysAgoMillis()),
                            STProfileSample(1, 2, 3, 4, viewModel.twoDaysAgoMillis())
                        ),
                        tagInfo
                    )
                )
                delay(2000)

                viewModel.sensing.logHistoricalCrash(
                    STCrashEvent(
                        viewModel.twoDaysAgoMillis(),
                        123,
                        2,
                        STCrashType.CRASH_EVENT,
                        tagInfo
                    )
                )
                delay(500)
                // Only this second profile's result is kept, so a failure of the earlier crash or
                // profile calls does not stop the trip from being closed.
                result = (viewModel.sensing.logHistoricalCrashProfile(
                    STCrashProfileEvent(
                        STCrashType.CRASH_EVENT,
                        2,
                        viewModel.twoDaysAgoMillis(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        listOf(
                            STProfileSample(2, 4, 5, 6, viewModel.twoDaysAgoMillis()),
                            STProfileSample(3, 7, 8, 9, viewModel.twoDaysAgoMillis())
                        ),
                        tagInfo
                    )
                ))
            }

            if (result is LsdkResult.Success) {
                result = (viewModel.sensing.logHistoricalStopTrip(
                    TripTrigger(
                        TripTrigger.TripTriggerType.TAG,
                        tagInfo,
                        viewModel.twoDaysAgoMillis()
                    )
                ))
            }
            // The callback receives the same id that it got at the start, this time with false.
            if (result is LsdkResult.Success) {
                viewModel.selectedTripState.value = LsdkResult.Success(SimulationStatus.SIMULATE_HISTORICAL)
                delay(500)
                callback("${tagInfo.serialNumber}_${tripNumber}", false)
            }
            // Any Error returned by a step reaches this point, because every block in between
            // checks for Success and is skipped; the exception and the message are logged before
            // the state is set.
            if (result is LsdkResult.Error) {
                Logger2.AppLogger.logError(result.exception, result.message)
                viewModel.selectedTripState.value =
                    LsdkResult.Error("historical_simulation failed: ${result.message}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The CancellationException thrown by delay is rethrown above, so a cancelled run is
            // not reported as a failure.
            Logger2.AppLogger.logException(e)
            // Exceptions thrown by the SDK calls or by the preference edit end up here and are
            // reported in the same form as an Error result.
            viewModel.selectedTripState.value =
                LsdkResult.Error("historical_simulation failed: ${e.message}")
        }

    }
}
