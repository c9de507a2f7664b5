/*
 * Final channel exception that keeps the payload object involved, next to the message and cause.
 */
package com.raltevo.android.vhbuildertools.exception2;

public final class PayloadException extends ChannelException {

    public final Object payload;

    public PayloadException(Object payload, String message, Throwable e) {
        super(message, e);
        this.payload = payload;
    }
}
