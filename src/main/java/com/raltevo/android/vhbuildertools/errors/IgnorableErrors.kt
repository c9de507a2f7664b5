package com.raltevo.android.vhbuildertools.errors

import com.raltevo.android.vhbuildertools.network.isNetworkError
import eu.obvavik.lsdk.sampleapp.network.model.SessionExpiredException
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import retrofit2.HttpException

/**
 * Failures a backend call is expected to meet (no connection, an HTTP error status, an expired
 * session), which the caller reports in its own way rather than as an unexpected error.
 */
val Throwable?.isIgnorable: Boolean
    get() = isNetworkError() || this is StructuredHttpException || this is HttpException || this is SessionExpiredException
