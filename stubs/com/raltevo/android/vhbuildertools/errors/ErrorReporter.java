/*
 * Stands in for the helper event.listeners.DispatchEvent calls for a kind it cannot deliver (in no
 * file): it fails with the listener it was handed.
 */
package com.raltevo.android.vhbuildertools.errors;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void fail(Object value) {
        throw new IllegalStateException("Cannot deliver to " + value);
    }
}
