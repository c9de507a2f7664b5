package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.coroutines.loginObserverJob
import kotlinx.coroutines.launch
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

/**
 * Each call hands a new loginObserverJob for the view model to launch, so every invocation builds
 * its own job.
 */
class LaunchLoginViewModelAction(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        com.raltevo.android.vhbuildertools.yb.g.Z(viewModel).launch { loginObserverJob(viewModel) }
    }
}
