package com.raltevo.android.vhbuildertools.extensions

import com.raltevo.android.vhbuildertools.logs.SdkLogger

/** Hands a caught failure to the SDK log instead of rethrowing it. */
fun Throwable.reportError(logger: SdkLogger, message: String? = null) = logger.error(this, message)

/** The same hand-off, called with the failure as its first argument (the receivers' form). */
fun reportError(error: Throwable, logger: SdkLogger) = logger.error(error)
