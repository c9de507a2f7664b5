package com.raltevo.android.vhbuildertools.reporting

import com.raltevo.android.vhbuildertools.logs.SdkLogger

/** Hands a caught failure to the SDK log instead of rethrowing it. */
fun Throwable.logError(logger: SdkLogger) = logger.error(this)
