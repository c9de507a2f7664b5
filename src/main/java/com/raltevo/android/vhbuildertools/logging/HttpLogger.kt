package com.raltevo.android.vhbuildertools.logging

import okhttp3.logging.HttpLoggingInterceptor

/** Where the app clients' HTTP logging interceptor writes: the app log. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) = AppLogger.debug(message)
}
