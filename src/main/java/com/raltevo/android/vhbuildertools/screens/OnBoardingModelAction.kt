package com.raltevo.android.vhbuildertools.screens

import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

/**
 * Step 1's action on the model: mode 0 records in the screen's saved state that the foreground
 * location permission has been asked for, which step 1 reads back as its toggle.
 */
class OnBoardingModelAction(
    val viewModel: OnBoardingViewModel,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.savedState[viewModel.foregroundPermissionShownKey] = true
    }
}
