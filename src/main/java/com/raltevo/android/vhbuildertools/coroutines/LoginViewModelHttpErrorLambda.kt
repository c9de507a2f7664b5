/*
 * Wraps a StructuredHttpException's requestId in ErrorDetails and hands both to the view model's
 * handleHttpError.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.loginevent.ErrorDetails
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel

class LoginViewModelHttpErrorLambda(val viewModel: LoginViewModel) {
    suspend fun invoke(error: StructuredHttpException): Any? {
        val shown = ErrorDetails(error.requestId)
        viewModel.handleHttpError(error, shown)
        // The return value is always null, so callers get nothing back from handleHttpError.
        return null
    }
}
