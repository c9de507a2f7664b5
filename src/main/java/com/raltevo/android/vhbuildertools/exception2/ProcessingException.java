/*
 * Final ChannelException subtype that only forwards its message and cause to the base.
 */
package com.raltevo.android.vhbuildertools.exception2;

public final class ProcessingException extends ChannelException {

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
