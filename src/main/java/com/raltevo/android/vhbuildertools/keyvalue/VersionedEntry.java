package com.raltevo.android.vhbuildertools.keyvalue;

import com.raltevo.android.vhbuildertools.protobuf.ByteString;
import com.raltevo.android.vhbuildertools.protobuf.DefaultInstanceBasedParser;
import com.raltevo.android.vhbuildertools.protobuf.ExtensionRegistryLite;
import com.raltevo.android.vhbuildertools.protobuf.GeneratedMessageLite;
import com.raltevo.android.vhbuildertools.protobuf.InvalidProtocolBufferException;
import com.raltevo.android.vhbuildertools.protobuf.MethodToInvoke;
import com.raltevo.android.vhbuildertools.protobuf.Parser;
import com.raltevo.android.vhbuildertools.protobuf.RawMessageInfo;
import com.raltevo.android.vhbuildertools.protobuf.k;

public final class VersionedEntry extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedEntry DEFAULT_INSTANCE = new VersionedEntry();
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    static {
        // Registers the default instance with the message runtime.
        GeneratedMessageLite.registerDefaultInstance(VersionedEntry.class, DEFAULT_INSTANCE);
    }

    public static void setKeyValue(VersionedEntry versionedEntry, k value) {
        versionedEntry.getClass();
        versionedEntry.keyValue_ = value;
    }

    public static void clearVersion(VersionedEntry versionedEntry) {
        versionedEntry.version_ = 0;
    }

    public static VersionedEntryBuilder newBuilder() {
        return (VersionedEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (VersionedEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VersionedEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override // com.raltevo.android.vhbuildertools.protobuf.GeneratedMessageLite
    public final Object g(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedEntry();
            case NEW_BUILDER:
                return new VersionedEntryBuilder();
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
