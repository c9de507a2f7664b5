package com.raltevo.android.vhbuildertools.reporting

import com.raltevo.android.vhbuildertools.logging.AppLogger

/** Hands a caught failure to the log (and so to the planted trees) instead of rethrowing it. */
object ErrorReporter {
    fun report(throwable: Throwable, logger: AppLogger) = logger.error(throwable)

    fun reportWithMessage(message: String, throwable: Throwable, logger: AppLogger) = logger.error(throwable, message)

    /** The same report under the other forms the callers use (message first, or the exception alone). */
    fun report(message: String, throwable: Throwable, logger: AppLogger) = reportWithMessage(message, throwable, logger)

    fun reportError(message: String, throwable: Throwable, logger: AppLogger) = reportWithMessage(message, throwable, logger)

    fun reportException(throwable: Throwable, logger: AppLogger) = report(throwable, logger)
}
