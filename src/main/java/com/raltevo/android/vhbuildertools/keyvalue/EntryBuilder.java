package com.raltevo.android.vhbuildertools.keyvalue;

import com.raltevo.android.vhbuildertools.protobuf.Builder;

public final class EntryBuilder extends Builder {
    public EntryBuilder() {
        super(Entry.getDefaultInstance());
    }
}
