/*
 * Builds an analytics event that describes the user's onboarding permission state and passes its
 * tracking form to the event bridge. Identity data comes from the user repository, a count of
 * passing checks from the activity's requirements manager, and grant states from permission
 * handles and the motion and battery flags. The warning flags currently set on the view model mark
 * which permissions are still needed. Both branches fill the same permission and identity fields
 * from these reads.
 */
package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.h8.PermissionHandle
import com.raltevo.android.vhbuildertools.h8.isGranted
import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import it.nornevel.tag.MainActivity

fun submitOnBoardingState(
    logUser: Boolean,
    viewModel: OnBoardingViewModel,
    mainActivity: MainActivity,
    bluetoothPermission: PermissionHandle,
    geolocationPermission: PermissionHandle,
    geolocationOnFlowManager: PermissionAnomalyMonitor,
    notificationPermission: PermissionHandle,
    motionPermission: Boolean,
    batteryPermission: Boolean
) {
    // A missing fiscal code or phone number is sent as an empty string rather than null.
    val fiscalCode = viewModel.userRepository.getFiscalCode() ?: ""
    val phoneNumber = viewModel.userRepository.getPhoneNumber() ?: ""
    // This falls back to false when the preference was never written, and it feeds authMethod.
    val isPartnerUser = viewModel.userRepository.preferences.getBoolean("is_unipol_user", false)
    val requirementsData = mainActivity.requirementsManager.countPassingChecks()
    val askPermission = viewModel.permissionWarnings

    // Without logUser the event has no subscription flag, which makes it the re-activation page's
    // event instead of the onboarding's.
    val event: AnalyticsData = if (logUser) {
        // bluetoothGranted needs both the Bluetooth and geolocation handles granted.
        // geolocationGranted reads the monitor's isGpsOn state rather than a permission handle.
        // isUpdate is true whenever any string is stored under the flutter logged app id key.
        AnalyticsEvent(
            userCf = fiscalCode,
            userTelephone = phoneNumber,
            authMethod = isPartnerUser,
            totalPairedSteps = requirementsData,
            bluetoothGranted = bluetoothPermission.isGranted() && geolocationPermission.isGranted(),
            geolocationGranted = geolocationOnFlowManager.state.isGpsOn.value,
            pushGranted = notificationPermission.isGranted(),
            accelerometerGranted = motionPermission,
            batteryGranted = batteryPermission,
            geolocationNeeded = askPermission.showWarningGeolocation.value,
            batteryNeeded = askPermission.showWarningWhitelist.value,
            accelerometerNeeded = askPermission.showWarningMotion.value,
            bluetoothNeeded = askPermission.showWarningBluetooth.value,
            pushNeeded = askPermission.showWarningNotification.value,
            isUpdate = viewModel.flutterPreferences.getString("flutter.CURRENT_LOGGED_APP_ID", null) != null,
        )
    } else {
        // isUpdate is not passed here, so the constructor's default applies.
        AnalyticsEvent(
            userCf = fiscalCode,
            userTelephone = phoneNumber,
            authMethod = isPartnerUser,
            totalPairedSteps = requirementsData,
            bluetoothGranted = bluetoothPermission.isGranted() && geolocationPermission.isGranted(),
            geolocationGranted = geolocationOnFlowManager.state.isGpsOn.value,
            pushGranted = notificationPermission.isGranted(),
            accelerometerGranted = motionPermission,
            batteryGranted = batteryPermission,
            geolocationNeeded = askPermission.showWarningGeolocation.value,
            batteryNeeded = askPermission.showWarningWhitelist.value,
            accelerometerNeeded = askPermission.showWarningMotion.value,
            bluetoothNeeded = askPermission.showWarningBluetooth.value,
            pushNeeded = askPermission.showWarningNotification.value,
        )
    }

    // Only the converted tracking event is sent, and it is sent on every call, whichever branch
    // built it.
    EventBridge.trackAnomaly(event.buildTrackingEvent())
}
