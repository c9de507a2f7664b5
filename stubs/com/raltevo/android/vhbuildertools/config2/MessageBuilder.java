/*
 * Play services measurement's copy of the protobuf-lite message builder (not served): a small
 * stand-in starting each builder on a fresh instance of its message. The release build merged
 * several messages' builders into one class told apart by a kind; the kinds its callers create are
 * mapped to their messages here.
 */
package com.raltevo.android.vhbuildertools.config2;

public class MessageBuilder {
    public final BaseMessage defaultInstance;
    public BaseMessage instance;

    public MessageBuilder(BaseMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (BaseMessage) defaultInstance.dispatch(BaseMessage.NEW_MUTABLE_INSTANCE);
    }

    public MessageBuilder(int kind, Object unused) {
        this(defaultInstanceOf(kind));
    }

    private static BaseMessage defaultInstanceOf(int kind) {
        switch (kind) {
            case 2:
                return ConfigMessage.getDefaultInstance();
            case 8:
                return AppInfo.getDefaultInstance();
            case 9:
                return KeyValue.getDefaultInstance();
            default:
                throw new IllegalArgumentException("No message for builder kind " + kind);
        }
    }
}
