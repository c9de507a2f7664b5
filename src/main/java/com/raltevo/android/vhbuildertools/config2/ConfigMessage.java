/*
 * Defines a lite protocol-buffer-style message whose dispatch method answers numbered requests: a
 * new instance, a builder, a schema, the shared default instance, a lazily created parser, a byte,
 * or null. The static block builds one default instance and registers it with LiteMessage. The
 * getters hand out the held list references and flags directly.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.List;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage defaultInstance;
    private boolean flag_;
    private ProtoList firstList = ProtoArrayList.EMPTY;
    /**
     * Each initializer reads the field above it, so all four lists start as the same
     * ProtoArrayList.EMPTY reference.
     */
    private ProtoList secondList = firstList;
    private ProtoList thirdList = secondList;
    private ProtoList fourthList = thirdList;

    private static volatile MessageParser PARSER;
    private int bitField0_;

    @Override
    public final Object dispatch(int i) {
        // The request number is shifted down by one to index SwitchMaps.methodToInvoke, and the
        // mapped code picks the case; any mapped code outside 1 to 7 throws.
        switch (SwitchMaps.methodToInvoke[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new MessageBuilder(2, (Object) null);
            case 3:
                return new MessageSchema(defaultInstance, "", new Object[]{
                        "",
                        "",
                        EntryMessage.class,
                        "",
                        RuleMessage.class,
                        "",
                        ItemMessage.class,
                        "",
                        "",
                        EntryMessage.class});
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each creating and
                // storing a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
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

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final ProtoList getThirdList() {
        return this.thirdList;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ConfigMessage getSharedInstance(){
    return defaultInstance;
    }

    public final boolean isFlag() {
        return this.flag_;
    }

    /**
     * Tests only bit 0 of bitField0_.
     */
    public final boolean hasBit() {
        return (this.bitField0_ & 1) != 0;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    static {
        // Created once at class load, so getDefaultInstance, getSharedInstance and dispatch case 4
        // all return this same object.
        ConfigMessage Config = new ConfigMessage();
        defaultInstance = Config;
        LiteMessage.registerDefaultInstance(ConfigMessage.class, Config);
    }

    public final List getFirstList() {
        return this.firstList;
    }
}
