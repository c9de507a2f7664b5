/*
 * Defines a lite protobuf message that holds an int version and a byte-string key value, with
 * field numbers 1 and 3. The runtime asks dynamicMethod for new instances, builders, the shared
 * default instance and a parser that is created on first use. The static mutators change the given
 * instance in place. Parsing and builder creation both start from the default instance registered
 * in the static block.
 */
package com.raltevo.android.vhbuildertools.keyvalue;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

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

    public static void setKeyValue(VersionedEntry versionedEntry, ByteString value) {
        // Throws NullPointerException when the entry is null, before any field is written.
        versionedEntry.getClass();
        versionedEntry.keyValue_ = value;
    }

    public static void clearVersion(VersionedEntry versionedEntry) {
        // Resets the version to zero, the value a new instance starts with.
        versionedEntry.version_ = 0;
    }

    public static VersionedEntryBuilder newBuilder() {
        // The cast holds because the NEW_BUILDER case in dynamicMethod returns a
        // VersionedEntryBuilder.
        return (VersionedEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when data is not a well-formed encoding of this
        // message.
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

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedEntry();
            case NEW_BUILDER:
                return new VersionedEntryBuilder();
            case BUILD_MESSAGE_INFO:
                // Names the two backing fields that the runtime reads and writes.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: the lock is taken only while no
                // parser exists yet, and it ensures that exactly one parser is created and
                // published to all threads.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports every instance as initialized, so the set request below has nothing to
                // store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
