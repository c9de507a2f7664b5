/*
 * Passes the view model's loginStateMutable and a LoginStateCollector built on that same view
 * model to collect.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.result.collect
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class LoginViewModelCollectLambda(val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        collect(viewModel.loginStateMutable, LoginStateCollector(viewModel))
    }
}
