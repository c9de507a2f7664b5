/*
 * Play services measurement's copy of protobuf-lite's number list (not served): a stand-in on
 * config2/BaseMutableList, with the shared read-only empty list.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.Collection;
import java.util.Collections;

public final class PrimitiveArrayList extends BaseMutableList implements PrimitiveList {
    public static final PrimitiveArrayList EMPTY = (PrimitiveArrayList) new PrimitiveArrayList(Collections.emptyList()).makeImmutable();

    public PrimitiveArrayList(Collection initial) {
        super(initial);
    }
}
