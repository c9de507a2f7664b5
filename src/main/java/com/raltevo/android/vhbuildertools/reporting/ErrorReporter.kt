package com.raltevo.android.vhbuildertools.reporting

import com.raltevo.android.vhbuildertools.logging.AppLogger

/** Hands a caught failure to the log (and so to the planted trees) instead of rethrowing it. */
object ErrorReporter {
    fun report(throwable: Throwable, logger: AppLogger) = logger.error(throwable)

    fun reportWithMessage(message: String, throwable: Throwable, logger: AppLogger) = logger.error(throwable, message)
}
