/*
 * Stands in for the holder of the logger that the script's log function `config2/LogFunction.java` writes
 * through (in no file): its delegate is the `logging.EventLogger`.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class LogContext {
    public final Object delegate;

    public LogContext(Object delegate) {
        this.delegate = delegate;
    }
}
