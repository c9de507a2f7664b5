/*
 * Handles the answer on the geolocation warning (mode 0) or the motion warning (any other mode).
 * The boolean goes into the matching permissionWarnings state and into the onboarding preferences
 * under the matching key, then the back stack is popped. Both branches run the same steps in the
 * same order; only the state field and the key differ.
 */
package com.raltevo.android.vhbuildertools.screens

import android.content.SharedPreferences

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PermissionToggleAction(
    val viewModel: OnBoardingViewModel,
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val mode: Int,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        when (mode) {
            0 -> {
                val warnings = viewModel.permissionWarnings
                warnings.showWarningGeolocation.value = value
                val editor: SharedPreferences.Editor = warnings.onboardingSharedPref.preferences.edit()
                editor.putBoolean("warning_geolocation_permission_shown", value)
                editor.apply()
                // apply has already updated the in-memory preferences, so a read after this pop
                // sees the new value before it reaches disk.
                navController.popBackStack()
            }

            else -> {
                val warnings = viewModel.permissionWarnings
                warnings.showWarningMotion.value = value
                val editor: SharedPreferences.Editor = warnings.onboardingSharedPref.preferences.edit()
                editor.putBoolean("warning_motion_permission_shown", value)
                editor.apply()
                navController.popBackStack()
            }
        }
    }
}
