/*
 * Abstract base for the channel exception types; its constructor only forwards the message and
 * cause to StacklessRuntimeException.
 */
package com.raltevo.android.vhbuildertools.exception2;

import com.raltevo.android.vhbuildertools.exceptions.StacklessRuntimeException;

public abstract class ChannelException extends StacklessRuntimeException {

    public ChannelException(String message, Throwable cause) {
        super(message, cause);
    }
}
