/*
 * Message holding four repeated fields: two message lists, entries and messages, and two primitive
 * lists, ints and longs. Static clear helpers set a field back to its shared EMPTY list. Static
 * addAll helpers first replace a non-mutable list with a mutable copy and then append. Getters
 * return the live list objects, and dispatch serves the BaseMessage machinery with instances, a
 * ConfigBatchBuilder, schema info, the default and a lazily built parser.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.ArrayList;
import java.util.List;

public final class ResponseBatch extends BaseMessage {
    private static final ResponseBatch DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * All four fields start as the shared EMPTY constants, so fresh instances share those list
     * objects until an addAll replaces one.
     */
    private MessageList entries_ = MessageArrayList.EMPTY;
    private PrimitiveList ints_ = PrimitiveArrayList.EMPTY;
    private PrimitiveList longs_ = PrimitiveArrayList.EMPTY;
    private MessageList messages_ = MessageArrayList.EMPTY;

    static {
        ResponseBatch responseBatch = new ResponseBatch();
        DEFAULT_INSTANCE = responseBatch;
        BaseMessage.registerDefaultInstance(ResponseBatch.class, responseBatch);
    }

    public static ResponseBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ResponseBatch getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearEntries(ResponseBatch responseBatch) {
        responseBatch.getClass();
        // Clearing assigns EMPTY rather than emptying the list in place, so a list already handed
        // out by getEntries keeps its elements.
        responseBatch.entries_ = MessageArrayList.EMPTY;
    }

    public static void addAllEntries(ResponseBatch responseBatch, List list) {
        MessageList messageList = responseBatch.entries_;
        // If the list's mutable flag is false it is replaced by mutableCopy before appending, so
        // appends only reach a list marked mutable; e.g. the first addAllEntries after
        // clearEntries copies EMPTY whenever EMPTY's flag is false.
        if (!((BaseMutableList) messageList).mutable) {
            responseBatch.entries_ = BaseMessage.mutableCopy(messageList);
        }
        MessageSupport.addAll(responseBatch.entries_, list);
    }

    public static void clearInts(ResponseBatch responseBatch) {
        responseBatch.getClass();
        responseBatch.ints_ = PrimitiveArrayList.EMPTY;
    }

    public static void addAllInts(ResponseBatch responseBatch, List list) {
        PrimitiveList primitiveList = responseBatch.ints_;
        // Same copy-on-write step for primitive lists, using mutablePrimitiveCopy so the field
        // keeps a PrimitiveList.
        if (!((BaseMutableList) primitiveList).mutable) {
            responseBatch.ints_ = BaseMessage.mutablePrimitiveCopy(primitiveList);
        }
        MessageSupport.addAll(responseBatch.ints_, list);
    }

    public static void clearLongs(ResponseBatch responseBatch) {
        responseBatch.getClass();
        responseBatch.longs_ = PrimitiveArrayList.EMPTY;
    }

    public static void addAllLongs(ResponseBatch responseBatch, List list) {
        PrimitiveList primitiveList = responseBatch.longs_;
        if (!((BaseMutableList) primitiveList).mutable) {
            responseBatch.longs_ = BaseMessage.mutablePrimitiveCopy(primitiveList);
        }
        MessageSupport.addAll(responseBatch.longs_, list);
    }

    public static void clearMessages(ResponseBatch responseBatch) {
        responseBatch.getClass();
        responseBatch.messages_ = MessageArrayList.EMPTY;
    }

    public static void addAllMessages(ResponseBatch responseBatch, ArrayList arrayList) {
        MessageList messageList = responseBatch.messages_;
        // Same copy-on-write guard as for entries, applied to the messages list.
        if (!((BaseMutableList) messageList).mutable) {
            responseBatch.messages_ = BaseMessage.mutableCopy(messageList);
        }
        MessageSupport.addAll(responseBatch.messages_, arrayList);
    }

    public static ConfigBatchBuilder newBuilder() {
        return (ConfigBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.raltevo.android.vhbuildertools.config2.BaseMessage
    public final Object dispatch(int i) {
        // i counts from 1: an i of 0 throws ArrayIndexOutOfBoundsException, and ordinals outside 1
        // to 7 throw UnsupportedOperationException.
        switch (BatchSwitchMap.ordinals[i - 1]) {
            case 1:
                return new ResponseBatch();
            case 2:
                return new ConfigBatchBuilder();
            case 3:
                // The object table lists the BatchRecord and BatchElement classes next to the
                // descriptor string.
                Object[] objects = {"", "", "", BatchRecord.class, "", BatchElement.class};
                ResponseBatch defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                // Double-checked locking on the volatile PARSER, so only one DefaultMessageParser
                // is published.
                if (parser == null) {
                    synchronized (ResponseBatch.class) {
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

    public final MessageList getMessages() {
        return this.messages_;
    }

    /**
     * Unlike getInts, this returns the longs list typed only as a plain List.
     */
    public final List getLongs() {
        return this.longs_;
    }

    public final MessageList getEntries() {
        return this.entries_;
    }

    public final PrimitiveList getInts() {
        return this.ints_;
    }

    public final int getMessagesCount() {
        return this.messages_.size();
    }

    public final int getLongsCount() {
        return this.longs_.size();
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final int getIntsCount() {
        return this.ints_.size();
    }
}
