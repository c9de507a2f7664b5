/*
 * A Play services measurement config message that no file of the release build defines (the
 * library is not served): a plain stand-in with its default instance, from which builders start
 * fresh instances.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class ConfigSettings extends BaseMessage {
    private static final ConfigSettings DEFAULT_INSTANCE = new ConfigSettings();

    static {
        BaseMessage.registerDefaultInstance(ConfigSettings.class, DEFAULT_INSTANCE);
    }

    public static ConfigSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method) {
        if (method == NEW_MUTABLE_INSTANCE) {
            return new ConfigSettings();
        }
        throw new UnsupportedOperationException();
    }
}
