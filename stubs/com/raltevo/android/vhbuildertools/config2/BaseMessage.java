/*
 * Play services measurement's copy of the protobuf-lite message base (play-services-measurement is not
 * served; the served protobuf runtimes keep their list and schema classes package-private): a small
 * stand-in with the members the release build's config messages (`config2/{AppInfo,KeyValue,AppConfig,
 * ResponseBatch}`) use. The messages answer the runtime through `dispatch`, whose method numbers are
 * the constants below (the shrink turned the runtime's method enum into these numbers).
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMessage {
    public static final int NEW_MUTABLE_INSTANCE = 1;
    public static final int NEW_BUILDER = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int GET_DEFAULT_INSTANCE = 4;
    public static final int GET_PARSER = 5;
    public static final int GET_MEMOIZED_IS_INITIALIZED = 6;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 7;

    /** Each method number's case in the messages' switches: the same number. */
    static final int[] METHOD_CASES = {1, 2, 3, 4, 5, 6, 7};

    private static final Map<Class<?>, BaseMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, BaseMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** A writable copy of a message list, which a message takes before changing a read-only one. */
    public static MessageList mutableCopy(MessageList list) {
        return new MessageArrayList(list);
    }

    public static PrimitiveList mutablePrimitiveCopy(PrimitiveList list) {
        return new PrimitiveArrayList(list);
    }

    public abstract Object dispatch(int method);

    public final MessageBuilder createBuilder() {
        return (MessageBuilder) dispatch(NEW_BUILDER);
    }
}
