package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.logging.AppLogger as LogSink

/**
 * Passes a throwable to [LogSink.logError].
 */
class ErrorLoggerFunction(private val logSink: LogSink) : (Throwable) -> Unit {
    /**
     * Implementing the function type lets an instance be passed wherever a (Throwable) -> Unit
     * handler is expected.
     */
    override fun invoke(throwable: Throwable) {
        logSink.logError(throwable)
    }
}
