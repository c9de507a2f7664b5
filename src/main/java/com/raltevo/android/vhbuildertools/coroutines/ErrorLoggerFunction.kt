/*
 * Adapts the logger into a plain function value, usable wherever a (Throwable) -> Unit is
 * expected.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger

/**
 * Passes a throwable to [AppLogger.logError].
 */
class ErrorLoggerFunction(private val logSink: AppLogger) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Nothing here catches, so an exception thrown by the sink reaches the caller.
        logSink.logError(throwable)
    }
}
