package com.raltevo.android.vhbuildertools.xk

import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.coroutines.AddOnBoardingStatusTask
import com.raltevo.android.vhbuildertools.yb.ViewModelScopes

import eu.obvavik.lsdk.sampleapp.network.model.onboarding.OnBoardingStatusType
import eu.obvavik.lsdk.sampleapp.ui.viewModels.OnBoardingViewModel

/**
 * The STARTED status is recorded only when clearDataOnExit is set. Otherwise no task is launched.
 */
fun startOnBoarding(clearDataOnExit: Boolean, viewModel: OnBoardingViewModel) {
    if (clearDataOnExit) {
        val type = OnBoardingStatusType.STARTED
        CoroutineLauncher.launch(
            ViewModelScopes.viewModelScope(viewModel), null, null,
            AddOnBoardingStatusTask(viewModel, type, null), 3
        )
    }
}
