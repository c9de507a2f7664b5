/*
 * Starts a login by first calling emitInitialEvent, then running LoginOrRecoverCoroutine inside
 * runWithErrorHandling. That wrapper gets the login state holder and a structured error handler
 * that forwards to handleLoginError.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.result.structuredErrorHandler
import com.raltevo.android.vhbuildertools.result.runWithErrorHandling
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class LoginFlowCoroutine(
    private val viewModel: LoginViewModel,
    private val username: String
) {
    suspend operator fun invoke() {
        // This runs before the wrapped work starts, so it does not pass through the error handler.
        viewModel.emitInitialEvent()
        runWithErrorHandling(
            viewModel.loginStateMutable,
            structuredErrorHandler { viewModel.handleLoginError(it) },
            { LoginOrRecoverCoroutine(viewModel, username)() }
        )
    }
}
