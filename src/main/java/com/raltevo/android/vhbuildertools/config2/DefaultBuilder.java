/*
 * Builder whose starting state is PayloadMessage's default message.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class DefaultBuilder extends BuilderBase {
    public DefaultBuilder() {
        super(PayloadMessage.defaultMessage());
    }
}
