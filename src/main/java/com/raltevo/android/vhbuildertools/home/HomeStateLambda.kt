/*
 * Builds one analytics event from the session token, the account token, the count of passing
 * requirement checks and a set of permission and device flags, then sends it through
 * EventBridge.trackAnomaly. Each flag is read from its state holder and cast to Boolean or Int, so
 * a holder that contains null or another type throws at that cast and nothing is sent.
 */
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
    suspend operator fun invoke() {
        EventBridge.trackAnomaly(
            AnalyticsEvent(
                userCf = homeViewModel.getSessionToken(),
                userTelephone = homeViewModel.getAccountToken(),
                totalPairedSteps = activity.requirementsManager.countPassingChecks(),
                geolocationNeeded = homeFlags.isLocationBackgroundGranted.value as Boolean && homeFlags.isLocationPreciseGranted.value as Boolean,
                batteryNeeded = sessionState.state.isBatteryWhitelisted.value as Boolean,
                accelerometerNeeded = homeFlags.isMotionGranted.value as Boolean,
                bluetoothNeeded = homeFlags.isBluetoothGranted.value as Boolean,
                pushNeeded = homeFlags.isNotificationGranted.value as Boolean,
                geolocationGranted = homeFlags.isGpsOn.value as Boolean,
                bluetoothGranted = homeFlags.isBluetoothOn.value as Boolean,
                batteryFixed = (homeFlags.powerState.value as Int) <= 15,
                appInBackground = homeFlags.isPowerSaveModeOff.value as Boolean
            ).buildTrackingEvent()
        )
    }
}
