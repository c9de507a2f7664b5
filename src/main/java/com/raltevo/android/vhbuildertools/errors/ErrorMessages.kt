package com.raltevo.android.vhbuildertools.errors

import kotlin.coroutines.cancellation.CancellationException

/**
 * Whether a failed call needs no error message: it was cancelled (the user left the screen or
 * closed the flow), so there is nothing to tell.
 */
fun shouldSkipErrorMessage(exception: Exception?): Boolean = exception is CancellationException
