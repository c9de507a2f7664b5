/*
 * Runtime exception built from either a message or a cause, passing each unchanged to
 * StacklessRuntimeException.
 */
package com.raltevo.android.vhbuildertools.exception;

import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;

public final class InitException extends StacklessRuntimeException {
    public InitException(String message) {
        super(message);
    }

    public InitException(Throwable cause) {
        super(cause);
    }
}
