package com.raltevo.android.vhbuildertools.keyvalue;

import com.raltevo.android.vhbuildertools.protobuf.Builder;

public final class VersionedEntryBuilder extends Builder {
    public VersionedEntryBuilder() {
        super(VersionedEntry.getDefaultInstance());
    }
}
