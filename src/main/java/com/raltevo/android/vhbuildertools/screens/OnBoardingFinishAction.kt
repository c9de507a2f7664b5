/*
 * Runs one of two onboarding finish actions, chosen by mode. Mode 0 passes a coroutine running
 * OnBoardingPendingCoroutine for the view model to e6.f.J0 with yb.g.Z of the view model, then
 * passes StartScreen.route to z4.v.m with the nav controller. Any other mode records that the
 * whitelist warning was shown, both in showWarningWhitelist and under the
 * warning_whitelist_permission_shown preference, then pops the back stack.
 */
package com.raltevo.android.vhbuildertools.screens

import android.content.SharedPreferences

import com.raltevo.android.vhbuildertools.coroutines.OnBoardingPendingCoroutine
import com.raltevo.android.vhbuildertools.onboarding.StartScreen

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OnBoardingFinishAction(
    val viewModel: OnBoardingViewModel,
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val mode: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> with(viewModel) {
                val sendStatuses: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { OnBoardingPendingCoroutine(viewModel)() }
                com.raltevo.android.vhbuildertools.e6.f.J0(
                    com.raltevo.android.vhbuildertools.yb.g.Z(this),
                    null,
                    null,
                    sendStatuses as Function2<*, *, *>,
                    3
                )
                com.raltevo.android.vhbuildertools.z4.v.m(
                    navController,
                    StartScreen.route,
                    null,
                    6
                )
            }

            else -> {
                val warnings = viewModel.permissionWarnings
                warnings.showWarningWhitelist.value = true
                val editor: SharedPreferences.Editor = warnings.onboardingSharedPref.preferences.edit()
                editor.putBoolean("warning_whitelist_permission_shown", true)
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // pop that follows does not wait for the disk write.
                editor.apply()
                navController.popBackStack()
            }
        }
    }
}
