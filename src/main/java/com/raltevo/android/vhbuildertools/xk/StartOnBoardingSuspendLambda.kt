/*
 * Launches a coroutine in the view model's scope that adds a STARTED onboarding status, but only
 * when clearDataOnExit is true. When it is false, nothing happens.
 */
package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.coroutines.addOnBoardingStatus
import com.raltevo.android.vhbuildertools.scopes.ViewModelScopes

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

fun startOnBoarding(clearDataOnExit: Boolean, viewModel: OnBoardingViewModel) {
    if (clearDataOnExit) {
        val type = OnBoardingStatusType.STARTED
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel), null, null
        ) { addOnBoardingStatus(viewModel, type) }
    }
}
