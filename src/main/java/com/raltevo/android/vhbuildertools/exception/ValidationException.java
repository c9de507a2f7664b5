/*
 * Exception carrying only a message, passed unchanged to the StacklessRuntimeException
 * constructor.
 */
package com.raltevo.android.vhbuildertools.exception;

import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;

public final class ValidationException extends StacklessRuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
