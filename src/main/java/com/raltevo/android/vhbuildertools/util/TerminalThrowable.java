/*
 * Sentinel error whose fillInStackTrace returns itself, so creating it records no stack trace.
 */
package com.raltevo.android.vhbuildertools.util;

public final class TerminalThrowable extends Throwable {
    public TerminalThrowable() {
        super("No further exceptions");
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
