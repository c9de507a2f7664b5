/*
 * Message with a key string, a value string and a presence bit field; getKey and getValue return
 * the fields as stored, and dispatch serves the BaseMessage machinery. It shares KeyValueSwitchMap
 * with AppInfo, and its builder case returns an IndexedBuilder built with 9.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class KeyValue extends BaseMessage {
    private static final KeyValue DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String key_ = "";
    private String value_ = "";

    static {
        // Created and registered at class load, so getDefaultInstance never returns null.
        KeyValue keyValue = new KeyValue();
        DEFAULT_INSTANCE = keyValue;
        BaseMessage.registerDefaultInstance(KeyValue.class, keyValue);
    }

    public static KeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.raltevo.android.vhbuildertools.config2.BaseMessage
    public final Object dispatch(int method) {
        // method counts from 1: a method of 0 throws ArrayIndexOutOfBoundsException, and ordinals
        // outside 1 to 7 throw UnsupportedOperationException.
        switch (KeyValueSwitchMap.ordinals[method - 1]) {
            case 1:
                return new KeyValue();
            case 2:
                return new IndexedBuilder(9, (Object) null);
            case 3:
                Object[] objects = {"", "", ""};
                KeyValue defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking over the volatile PARSER, so racing threads end up
                // sharing one DefaultMessageParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValue.class) {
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

    public final String getKey() {
        return this.key_;
    }

    public final String getValue() {
        return this.value_;
    }
}
