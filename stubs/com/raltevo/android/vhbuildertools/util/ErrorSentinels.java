/*
 * RxJava's ExceptionHelper sentinel under the release build's renamed name: the one terminal marker
 * util.AtomicThrowable stores once its errors are taken. The served ExceptionHelper.TERMINATED is of
 * RxJava's own private type, so the marker here is the project's util.TerminalThrowable.
 */
package com.raltevo.android.vhbuildertools.util;

public final class ErrorSentinels {
    public static final TerminalThrowable TERMINATED = new TerminalThrowable();

    private ErrorSentinels() {
    }
}
