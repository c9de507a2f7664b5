package com.raltevo.android.vhbuildertools.home

import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData
import eu.obvavik.lsdk.sampleapp.ui.viewModels.HomeViewModel
import it.nornevel.tag.MainActivity

class HomeStateLambda(
    private val homeViewModel: HomeViewModel,
    private val activity: MainActivity,
    private val homeFlags: UIPermissionsData,
    private val sessionState: PermissionAnomalyMonitor
) {
    /**
     * Each value must already hold the cast type, otherwise the cast throws and no event is sent.
     */
    suspend operator fun invoke() {
        EventBridge.send(
            AnalyticsEvent(
                sessionToken = homeViewModel.getSessionToken(),
                accountToken = homeViewModel.getAccountToken(),
                wearableCount = activity.requirementsManager.wearableCount(),
                isLocationGranted = homeFlags.isLocationGranted.value as Boolean && homeFlags.isLocationGranted.value as Boolean,
                isPausedDueToWearable = sessionState.state.isPaused.value as Boolean,
                isActivityGranted = homeFlags.isMotionGranted.value as Boolean,
                isBluetoothGranted = homeFlags.isBluetoothGranted.value as Boolean,
                isNotificationGranted = homeFlags.isNotificationGranted.value as Boolean,
                isGpsOn = homeFlags.isGpsOn.value as Boolean,
                isBluetoothOn = homeFlags.isBluetoothOn.value as Boolean,
                isLowBattery = (homeFlags.powerState.value as Int) <= 15,
                isPowerSaveModeOff = homeFlags.isPowerSaveModeOff.value as Boolean
            ).buildTrackingEvent()
        )
    }
}
