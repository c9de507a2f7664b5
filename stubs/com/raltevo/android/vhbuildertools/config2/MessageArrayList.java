/*
 * Play services measurement's copy of protobuf-lite's message list (not served): a stand-in on
 * config2/BaseMutableList, with the shared read-only empty list.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.Collection;
import java.util.Collections;

public final class MessageArrayList extends BaseMutableList implements MessageList {
    public static final MessageArrayList EMPTY = (MessageArrayList) new MessageArrayList(Collections.emptyList()).makeImmutable();

    public MessageArrayList(Collection initial) {
        super(initial);
    }
}
