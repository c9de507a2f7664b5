package com.raltevo.android.vhbuildertools.sensing;

import com.raltevo.android.vhbuildertools.coroutines.ErrorLoggerFunction;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Registered under CoroutineExceptionHandler.Key. Each exception is passed to the logger function, and the
 * context argument is not used.
 */
public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final Function1 handler;

    public CoroutineErrorHandler(ErrorLoggerFunction errorLogger) {
        super(CoroutineExceptionHandler.Key);
        handler = errorLogger;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable error) {
        handler.invoke(error);
    }
}
