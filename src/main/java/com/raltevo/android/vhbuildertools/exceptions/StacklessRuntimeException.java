/*
 * Defines an abstract runtime exception base that never records a stack trace, because
 * fillInStackTrace, which the Throwable constructors call, returns the instance without capturing
 * frames.
 */
package com.raltevo.android.vhbuildertools.exceptions;

public abstract class StacklessRuntimeException extends RuntimeException {

    public StacklessRuntimeException(String message) {

        super(message, null);

    }

    /**
     * Final, so subclasses cannot bring stack capture back.
     */
    @Override

    public final synchronized Throwable fillInStackTrace() {

        return this;

    }

    public StacklessRuntimeException(String message, Throwable cause) {

        super(message, cause);

    }

    public StacklessRuntimeException(Throwable cause) {

        super(cause);

    }

}
