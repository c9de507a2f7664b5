/*
 * Records whether a permission warning has been shown, both in the view model's observable flag
 * and under a SharedPreferences key. Type 0 targets the Bluetooth warning, and any other value
 * targets the notification warning.
 */
package com.raltevo.android.vhbuildertools.xk

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

class PermissionShownSetter(
    val viewModel: OnBoardingViewModel,
    val permissionType: Int,
    ) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        when (permissionType) {
            0 -> {
                val warnings = viewModel.permissionWarnings
                warnings.showWarningBluetooth.value = shown
                val editor = warnings.onboardingSharedPref.preferences.edit()
                editor.putBoolean("warning_bluetooth_permission_shown", shown)
                // apply writes asynchronously, so the in-memory flag is already updated before the
                // preference is persisted.
                editor.apply()
            }

            else -> {
                val warnings = viewModel.permissionWarnings
                warnings.showWarningNotification.value = shown
                val editor = warnings.onboardingSharedPref.preferences.edit()
                editor.putBoolean("warning_notification_permission_shown", shown)
                editor.apply()
            }
        }
    }
}
