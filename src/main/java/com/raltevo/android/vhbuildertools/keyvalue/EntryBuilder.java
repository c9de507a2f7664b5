/*
 * Builder for Entry messages, seeded from the shared default Entry instance.
 */
package com.raltevo.android.vhbuildertools.keyvalue;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class EntryBuilder extends GeneratedMessageLite.Builder {
    public EntryBuilder() {
        super(Entry.getDefaultInstance());
    }
}
