/*
 * Holds one app configuration message: switches, a version, a name, a list of ConfigItem rules and
 * an optional settings message, with presence tracked as bits in bitField0_. Static setters change
 * an instance in place, and getters read the fields directly, with getSettings falling back to the
 * settings default instance. dispatch answers the BaseMessage machinery with new instances, a
 * builder, schema info, the shared default and a lazily built parser.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class AppConfig extends BaseMessage {
    private static final AppConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: hasVersion reads bit 1, setName sets bit 2, hasSettings reads bit 8 and
     * hasFlag reads bit 64.
     */
    private int bitField0_;
    private boolean enabled_;
    private boolean debug_;
    private boolean flag_;
    private int version_;
    private String name_ = "";
    private MessageList rules_ = MessageArrayList.EMPTY;
    private ConfigSettings settings_;
    private boolean verbose_;

    static {
        // Created and registered once at class load, so getDefaultInstance and newBuilder never
        // see a null default.
        AppConfig appConfig = new AppConfig();
        DEFAULT_INSTANCE = appConfig;
        BaseMessage.registerDefaultInstance(AppConfig.class, appConfig);
    }

    public static AppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setRule(AppConfig appConfig, int rule, ConfigItem builder) {
        // getClass() only forces a NullPointerException on a null message before any field is
        // touched.
        appConfig.getClass();
        MessageList ruleList = appConfig.rules_;
        // Copy-on-write: if the list's mutable flag is false it is swapped for a mutableCopy
        // first, so set only ever writes into a list marked mutable.
        if (!((BaseMutableList) ruleList).mutable) {
            appConfig.rules_ = BaseMessage.mutableCopy(ruleList);
        }
        appConfig.rules_.set(rule, builder);
    }

    public static void setName(AppConfig appConfig, String name) {
        appConfig.getClass();
        // Bit 2 is set together with storing the name, which is kept exactly as passed.
        appConfig.bitField0_ |= 2;
        appConfig.name_ = name;
    }

    public static AppConfigBuilder newBuilder() {
        // The cast relies on createBuilder returning an AppConfigBuilder.
        return (AppConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.raltevo.android.vhbuildertools.config2.BaseMessage
    public final Object dispatch(int method) {
        // method counts from 1: a method of 0 throws ArrayIndexOutOfBoundsException, and ordinals
        // outside 1 to 7 throw UnsupportedOperationException.
        switch (AppConfigSwitchMap.ordinals[method - 1]) {
            case 1:
                return new AppConfig();
            case 2:
                return new AppConfigBuilder();
            case 3:
                // ConfigItem.class sits in the object table, matching the type that getRule casts
                // the rules to.
                Object[] objects = {"", "", "", "", ConfigItem.class, "", "", "", "", ""};
                AppConfig defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once into a local and
                // re-checked under the class lock, so racing threads publish a single
                // DefaultMessageParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (AppConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Returns the constant byte 1 whatever the instance holds.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final MessageList getRules() {
        return this.rules_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean isDebug() {
        return this.debug_;
    }

    public final boolean isVerbose() {
        return this.verbose_;
    }

    public final boolean hasSettings() {
        // Example: with bitField0_ at 9 (bits 1 and 8), hasSettings and hasVersion are true and
        // hasFlag is false.
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasFlag() {
        return (this.bitField0_ & 64) != 0;
    }

    public final int getRuleCount() {
        return this.rules_.size();
    }

    public final ConfigItem getRule(int index) {
        return (ConfigItem) this.rules_.get(index);
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ConfigSettings getSettings() {
        ConfigSettings settings = this.settings_;
        // An unset (null) settings_ yields ConfigSettings' default instance, so callers can read
        // it without checking hasSettings first.
        return settings == null ? ConfigSettings.getDefaultInstance() : settings;
    }

    public final String getName() {
        return this.name_;
    }
}
