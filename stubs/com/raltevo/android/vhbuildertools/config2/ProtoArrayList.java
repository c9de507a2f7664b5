/*
 * protobuf-lite's message list under the name config2/ConfigMessage uses: a stand-in on
 * config2/BaseMutableList, with the shared read-only empty list.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.Collection;
import java.util.Collections;

public final class ProtoArrayList extends BaseMutableList implements ProtoList {
    public static final ProtoArrayList EMPTY = (ProtoArrayList) new ProtoArrayList(Collections.emptyList()).makeImmutable();

    public ProtoArrayList(Collection initial) {
        super(initial);
    }
}
