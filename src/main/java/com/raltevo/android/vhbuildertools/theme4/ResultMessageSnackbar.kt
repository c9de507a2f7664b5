/*
 * Turns an LsdkResult<SimulationStatus> into a message string and hands it to snackbarHostState.b.
 * On Success, the ordinal of the status selects one of 21 string resources, at ordinals 0 to 20.
 * On Error, result.message is passed on unless the exception is a BaseException. It is declared
 * suspend, so it must be called from a coroutine.
 */
package com.raltevo.android.vhbuildertools.theme4

import android.content.Context
import com.raltevo.android.vhbuildertools.transition.SimulationStatus
import com.raltevo.android.vhbuildertools.m0.d2
import com.raltevo.android.vhbuildertools.m0.t1
import com.raltevo.android.vhbuildertools.m0.b
import com.raltevo.android.vhbuildertools.errors2.BaseException
import eu.obvavik.lsdk.api.LsdkResult
import it.nornevel.tag.R

suspend fun ResultMessageSnackbar(
    result: LsdkResult<SimulationStatus>,
    context: Context,
    snackbarHostState: d2
) {
    when (result) {
        is LsdkResult.Success -> {
            // The message is picked by the position of the status in SimulationStatus
            val message: String = when (result.value.ordinal) {
                0 -> context.getString(R.string.settings_trip_log_level_changing_success)
                1 -> context.getString(R.string.settings_trip_detection_changing_success)
                2 -> context.getString(R.string.settings_start_debug_transition_success)
                3 -> context.getString(R.string.settings_sensors_en_success)
                4 -> context.getString(R.string.settings_tag_hybrid_en_success)
                5 -> context.getString(R.string.settings_threshold_crash_detection_success)
                6 -> context.getString(R.string.settings_threshold_min_intensity_success)
                7 -> context.getString(R.string.settings_hybrid_device_success)
                8 -> context.getString(R.string.settings_start_hybrid_success)
                9 -> context.getString(R.string.settings_start_30_seconds_hybrid_success)
                10 -> context.getString(R.string.settings_hybrid_stop_success)
                11 -> context.getString(R.string.settings_tag_saved_success)
                12 -> context.getString(R.string.settings_tag_delete_success)
                13 -> context.getString(R.string.settings_tag_calibrate_success)
                14 -> context.getString(R.string.settings_trip_simulation_start_success)
                15 -> context.getString(R.string.settings_trip_simulation_loading)
                16 -> context.getString(R.string.settings_trip_historical_simulation_success)
                17 -> context.getString(R.string.settings_trip_simulation_realtime_processing)
                18 -> context.getString(R.string.settings_trip_realtime_simulation_success)
                19 -> context.getString(R.string.settings_connected_cars_user_completed)
                20 -> context.getString(R.string.settings_connected_cars_not_completed)
                else -> ""
            }
            // The empty string comes only from ordinals above 20; for those, nothing is passed to
            // b.
            if (message.isNotEmpty()) {
                // Success messages pass t1.Long as the duration, while the error path leaves the
                // duration argument out.
                snackbarHostState.b(message, duration = t1.Long)
            }
        }

        is LsdkResult.Error -> {
            // A BaseException error sends nothing here, so that case produces no message from this
            // function.
            if (result.exception !is BaseException) {
                snackbarHostState.b(result.message)
            }
        }
    }
}
