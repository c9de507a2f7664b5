package com.raltevo.android.vhbuildertools.login

import com.raltevo.android.vhbuildertools.coroutines.LoginObserverJob
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

/**
 * Each call hands a new LoginObserverJob for the view model to e6.f.J0, so every invocation builds
 * its own job.
 */
class LaunchLoginViewModelAction(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() {
        com.raltevo.android.vhbuildertools.e6.f.J0(com.raltevo.android.vhbuildertools.yb.g.Z(viewModel), null, null, LoginObserverJob(viewModel, null), 3)
    }
}
