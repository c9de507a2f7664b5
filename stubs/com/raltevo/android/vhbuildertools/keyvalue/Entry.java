/*
 * Stands in for the Tink key message whose shrunk builder is the app's keyvalue/EntryBuilder.java: the
 * message class is in no file, and its one caller (the builder's default instance) does not tell which
 * served tink-android message it is, nor its fields. A plain message with no fields on the served
 * tink-android's shaded protobuf, as keyvalue/VersionedEntry.java is built.
 */
package com.raltevo.android.vhbuildertools.keyvalue;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;

public final class Entry extends GeneratedMessageLite {
    private static final Entry DEFAULT_INSTANCE = new Entry();

    static {
        // The message runtime finds a message's default instance through this registry.
        GeneratedMessageLite.registerDefaultInstance(Entry.class, DEFAULT_INSTANCE);
    }

    public static Entry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Entry();
            case NEW_BUILDER:
                return new EntryBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                return new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
