/*
 * Passes a structured HTTP login error with its request id to handleHttpError, then returns null;
 * the Nothing? return type makes null the only possible value.
 */
package com.raltevo.android.vhbuildertools.coroutines

import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.ui.viewModels.LoginViewModel
import com.raltevo.android.vhbuildertools.loginevent.ErrorDetails

suspend fun LoginViewModel.handleLoginError(exception: StructuredHttpException): Nothing? {
    handleHttpError(exception, ErrorDetails(exception.requestId))
    return null
}
