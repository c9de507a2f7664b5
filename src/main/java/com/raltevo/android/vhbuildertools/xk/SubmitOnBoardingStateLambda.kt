package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.h8.PermissionHandle
import com.raltevo.android.vhbuildertools.analytics.AnalyticsData
import com.raltevo.android.vhbuildertools.sensing.PermissionAnomalyMonitor
import com.raltevo.android.vhbuildertools.th.AnalyticsEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import it.nornevel.tag.MainActivity

/**
 * Builds one onboarding analytics event from stored user data and the current permission state,
 * then tracks it.
 */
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
    // A missing fiscal code or phone number is sent as an empty string, never null.
    val fiscalCode = viewModel.userRepository.getFiscalCode() ?: ""
    val phoneNumber = viewModel.userRepository.getPhoneNumber() ?: ""
    val isPartnerUser = viewModel.userRepository.preferences.getBoolean("is_unipol_user", false)
    val requirementsData = mainActivity.requirementsManager.getRequirementsData()
    val askPermission = viewModel.permissionWarnings

    // Without logUser the subscription flag is left to the event's default
    val event: AnalyticsData = if (logUser) {
        // Bluetooth counts as granted only when both Bluetooth and geolocation are granted.
        // Subscriptions count as active when any value is stored under
        // flutter.CURRENT_LOGGED_APP_ID.
        AnalyticsEvent(
            fiscalCode = fiscalCode,
            phone = phoneNumber,
            is_partner_user = isPartnerUser,
            requirementsData = requirementsData,
            bluetooth_permission_granted = bluetoothPermission.isGranted() && geolocationPermission.isGranted(),
            is_geo_on = geolocationOnFlowManager.state.isGeoOn.value,
            notification_permission_granted = notificationPermission.isGranted(),
            motion_permission_granted = motionPermission,
            battery_permission_granted = batteryPermission,
            was_shown_geo_screen = askPermission.showWarningGeolocation.value,
            was_shown_whitelist_screen = askPermission.showWarningWhitelist.value,
            was_shown_motion_screen = askPermission.showWarningMotion.value,
            was_shown_bluetooth_screen = askPermission.showWarningBluetooth.value,
            was_shown_notification_screen = askPermission.showWarningNotification.value,
            has_app_got_active_subscriptions = viewModel.flutterPreferences.getString("flutter.CURRENT_LOGGED_APP_ID", null) != null,
        )
    } else {
        // Same fields as above, without the subscription flag.
        AnalyticsEvent(
            fiscalCode = fiscalCode,
            phone = phoneNumber,
            is_partner_user = isPartnerUser,
            requirementsData = requirementsData,
            bluetooth_permission_granted = bluetoothPermission.isGranted() && geolocationPermission.isGranted(),
            is_geo_on = geolocationOnFlowManager.state.isGeoOn.value,
            notification_permission_granted = notificationPermission.isGranted(),
            motion_permission_granted = motionPermission,
            battery_permission_granted = batteryPermission,
            was_shown_geo_screen = askPermission.showWarningGeolocation.value,
            was_shown_whitelist_screen = askPermission.showWarningWhitelist.value,
            was_shown_motion_screen = askPermission.showWarningMotion.value,
            was_shown_bluetooth_screen = askPermission.showWarningBluetooth.value,
            was_shown_notification_screen = askPermission.showWarningNotification.value,
        )
    }

    // The event is tracked in both branches. logUser only changes what it contains.
    EventBridge.track(event.buildTrackingEvent())
}
