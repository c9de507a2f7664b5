package com.raltevo.android.vhbuildertools.network

import java.io.IOException

/** True when the failure, or one of its causes, is an I/O failure of the connection. */
fun Throwable?.isNetworkError(): Boolean = generateSequence(this) { it.cause }.any { it is IOException }
