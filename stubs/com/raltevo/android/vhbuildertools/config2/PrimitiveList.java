/*
 * Play services measurement's copy of protobuf-lite's repeated number field (not served): a plain
 * stand-in, a list (see config2/BaseMutableList).
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.List;

public interface PrimitiveList extends List {
}
