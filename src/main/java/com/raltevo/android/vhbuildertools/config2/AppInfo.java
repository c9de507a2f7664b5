/*
 * Message type with key and value string fields and a presence bit field; it exposes only its
 * default instance and the dispatch hooks. It shares KeyValueSwitchMap with KeyValue but differs
 * in its builder, an IndexedBuilder built with 8.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class AppInfo extends BaseMessage {
    private static final AppInfo DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String key_ = "";
    private String value_ = "";

    static {
        // Registered at class load, before any dispatch or getDefaultInstance call can run.
        AppInfo appInfo = new AppInfo();
        DEFAULT_INSTANCE = appInfo;
        BaseMessage.registerDefaultInstance(AppInfo.class, appInfo);
    }

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.raltevo.android.vhbuildertools.config2.BaseMessage
    public final Object dispatch(int method) {
        // Lookup counts from 1: a method of 0 throws ArrayIndexOutOfBoundsException, and unmapped
        // ordinals throw UnsupportedOperationException.
        switch (KeyValueSwitchMap.ordinals[method - 1]) {
            case 1:
                return new AppInfo();
            case 2:
                return new IndexedBuilder(8, (Object) null);
            case 3:
                Object[] objects = {"", "", ""};
                AppInfo defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER keeps a single
                // DefaultMessageParser even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (AppInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
