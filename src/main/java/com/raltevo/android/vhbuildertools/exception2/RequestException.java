/*
 * Final ChannelException subtype that only forwards its message and cause to the base.
 */
package com.raltevo.android.vhbuildertools.exception2;

public final class RequestException extends ChannelException {

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
