/*
 * Protobuf's ByteString iterator (kept inside ByteString by the protobuf runtime), for the release
 * build's config2/IndexedIterator: a small stand-in over the served ByteString of tink-android's
 * shaded protobuf, walking its bytes from the first to the last.
 */
package com.raltevo.android.vhbuildertools.config2;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ByteStringIterator extends IndexedIterator {
    public final ByteString bytes;
    public final int limit;
    public int position;

    public ByteStringIterator(ByteString bytes) {
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public boolean hasNext() {
        return position < limit;
    }
}
