/* Short name of OkHttp's logging interceptor level (served okhttp3 logging-interceptor 4.12): a is HttpLoggingInterceptor.Level. */
package com.raltevo.android.vhbuildertools.no

typealias a = okhttp3.logging.HttpLoggingInterceptor.Level
