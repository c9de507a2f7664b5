/*
 * Checks the app config flags, collects a name for each failing check and sends that list to
 * settingsStore; success stores the returned value in pendingState, and errors are only logged.
 */
package com.raltevo.android.vhbuildertools.coroutines

import androidx.lifecycle.viewModelScope
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import com.raltevo.android.vhbuildertools.logging.AppLogger
import kotlinx.coroutines.launch

fun HomeViewModel.sendPermissionFeedback() {
    viewModelScope.launch {
        // Names are added in the order of the checks below, so that order is the order sent.
        val disabledPermissions = mutableListOf<String>()

        appConfig.apply {
            if (!isLocationBackgroundGranted.value) disabledPermissions.add("LOCATION_ALWAYS")
            if (!isLocationPreciseGranted.value) disabledPermissions.add("PRECISE_LOCATION")
            if (!isBatteryWhitelisted.value) disabledPermissions.add("WHITE_LISTED")
            if (!isMotionGranted.value) disabledPermissions.add("ACTIVITY_RECOGNITION")
            if (!isBluetoothGranted.value) disabledPermissions.add("BLUETOOTH")
            if (!isNotificationGranted.value) disabledPermissions.add("NOTIFICATIONS")

            // The remaining checks look at device state rather than granted permissions, and add
            // to the same list.
            if (!isPowerSaveModeOff.value) disabledPermissions.add("BATTERY_SAVE_CHANGED")
            // A battery level at or below 15 counts as failing: 15 adds BATTERY_STATE, 16 does
            // not.
            if (powerState.value <= 15) disabledPermissions.add("BATTERY_STATE")
            if (!isGpsOn.value) disabledPermissions.add("LOCATION_PROVIDERS")
            if (!isBluetoothOn.value) disabledPermissions.add("BLUETOOTH_STATE")
        }

        // Null is sent when every check passes
        val result = settingsStore.sendFeedbacks(disabledPermissions.ifEmpty { null })
        if (result is LsdkResult.Success) {
            pendingState.value = result.value
        }
        if (result is LsdkResult.Error) {
            AppLogger.logException(result.exception)
        }
    }
}
