/*
 * A Play services measurement config message that no file of the release build defines (the
 * library is not served): a plain stand-in with its default instance, from which config2/DefaultBuilder
 * starts fresh instances.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class PayloadMessage extends BaseMessage {
    private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();

    static {
        BaseMessage.registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
    }

    public static PayloadMessage defaultMessage() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        if (method == NEW_MUTABLE_INSTANCE) {
            return new PayloadMessage();
        }
        throw new UnsupportedOperationException();
    }
}
