package com.raltevo.android.vhbuildertools.extensions

import com.raltevo.android.vhbuildertools.logs.SdkLogger

/** Hands a caught failure to the SDK log instead of rethrowing it. */
fun Throwable.reportError(logger: SdkLogger, message: String? = null) = logger.error(this, message)
