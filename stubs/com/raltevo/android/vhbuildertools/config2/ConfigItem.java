/*
 * A Play services measurement config message that no file of the release build defines (the
 * library is not served): a plain stand-in with its default instance, from which builders start
 * fresh instances.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class ConfigItem extends BaseMessage {
    private static final ConfigItem DEFAULT_INSTANCE = new ConfigItem();

    static {
        BaseMessage.registerDefaultInstance(ConfigItem.class, DEFAULT_INSTANCE);
    }

    public static ConfigItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        if (method == NEW_MUTABLE_INSTANCE) {
            return new ConfigItem();
        }
        throw new UnsupportedOperationException();
    }
}
