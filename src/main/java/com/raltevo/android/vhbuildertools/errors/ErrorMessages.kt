package com.raltevo.android.vhbuildertools.errors

import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import java.io.IOException

/**
 * Whether a failed call needs no error message: it was cancelled (the user left the screen or
 * closed the flow), so there is nothing to tell.
 */
fun shouldSkipErrorMessage(exception: Exception?): Boolean = exception is CancellationException

/**
 * Whether a failed call may go through when tried again later: the network was unreachable, or the
 * server failed (5xx). Refusals (4xx) and other failures stay as they are.
 */
fun Exception?.isRetryable(): Boolean {
    val status = ((this as? StructuredHttpException)?.httpException ?: this as? HttpException)?.code()
    return this is IOException || (status != null && status >= 500)
}
