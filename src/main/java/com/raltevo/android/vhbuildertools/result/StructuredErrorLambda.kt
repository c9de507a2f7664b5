package com.raltevo.android.vhbuildertools.result

import com.raltevo.android.vhbuildertools.feedback.FeedbackState
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds an error handler that passes the [StructuredHttpException] of an error to [handler].
 * Errors without one, or a handler answering null, keep the original error.
 */
fun structuredErrorHandler(
    handler: suspend (StructuredHttpException) -> LsdkResult<*>?
): suspend (LsdkResult.Error, MutableStateFlow<FeedbackState>) -> LsdkResult<*>? = { error, _ ->
    val structured = error.getStructuredHttpException()
    if (structured == null) {
        // No structured exception: the error passes through unchanged.
        error
    } else {
        val res = handler(structured)
        // A null answer falls back to the original error, so this branch never yields null.
        res ?: error
    }
}
