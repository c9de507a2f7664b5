/*
 * Runtime exception extending StacklessRuntimeException that carries a message together with its
 * cause.
 */
package com.raltevo.android.vhbuildertools.exception;

import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;

public final class ChainedException extends StacklessRuntimeException {
    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
