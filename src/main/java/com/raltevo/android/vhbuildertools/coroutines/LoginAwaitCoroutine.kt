/*
 * Asks the view model's user session to load its custom message, suspending until that call
 * returns.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

internal class LoginAwaitCoroutine(
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke() {
        viewModel.userSession.loadCustomMessage()
    }
}
