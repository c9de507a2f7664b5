/*
 * Builder for VersionedEntry messages, seeded from its default instance; VersionedEntry.newBuilder
 * returns one.
 */
package com.raltevo.android.vhbuildertools.keyvalue;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedEntryBuilder extends GeneratedMessageLite.Builder {
    public VersionedEntryBuilder() {
        super(VersionedEntry.getDefaultInstance());
    }
}
