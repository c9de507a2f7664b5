package com.raltevo.android.vhbuildertools.exception;

import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;

/**
 * Exception that takes only a cause and passes it straight to its superclass.
 */
public final class WrappedException extends StacklessRuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
