/*
 * Draws onboarding step 4 as a navigation destination's body. The held whitelist-address state,
 * view model and error-dialog flag are handed unchanged to OnBoardingSteps.customWhitelistStep on
 * the caller's composer.
 */
package com.raltevo.android.vhbuildertools.screens

import com.raltevo.android.vhbuildertools.layoutui.t
import com.raltevo.android.vhbuildertools.lambdas3.l
import com.raltevo.android.vhbuildertools.onboarding.OnBoardingSteps
import com.raltevo.android.vhbuildertools.runtime.MutableState
import com.raltevo.android.vhbuildertools.runtime.State
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Step 4's content: the custom battery whitelist, with the address state the model fetches and the
 * error-dialog flag that HomeScreen reads.
 */
class StatusStepContent(
    val batteryWhitelistUrl: State<*>,
    val viewModel: OnBoardingViewModel,
    val navController: com.raltevo.android.vhbuildertools.z4.k0,
    val showErrorDialog: MutableState<Boolean>,
) : Lambda<Unit>(4), Function4<t, l, com.raltevo.android.vhbuildertools.o0.k, Int, Unit> {
    // The destination's scope, back-stack entry and incoming flags are not read. Only the composer
    // is passed on.
    override fun invoke(scope: t, entry: l, composer: com.raltevo.android.vhbuildertools.o0.k, flags: Int) {
        // The same MutableState instance goes down, so a write made inside the step is seen by
        // every other reader of that state.
        OnBoardingSteps.customWhitelistStep(batteryWhitelistUrl, viewModel, showErrorDialog, composer, 0)
    }
}
