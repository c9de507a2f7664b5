/*
 * Routes each line from OkHttp's HttpLoggingInterceptor to Logger2.print.
 */
package com.raltevo.android.vhbuildertools.logging;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggerAdapter implements HttpLoggingInterceptor.Logger {
    public LoggerAdapter() {
    }

    @Override
    public final void log(String str) {
        Logger2.INSTANCE.print(str);
    }
}
