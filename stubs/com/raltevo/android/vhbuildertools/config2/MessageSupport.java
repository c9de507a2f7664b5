/*
 * Play services measurement's copy of protobuf-lite's addAll for repeated fields (not served): a
 * small stand-in. A repeated field holds no nulls, so a null value is refused before anything is added.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.List;

public final class MessageSupport {
    private MessageSupport() {
    }

    public static void addAll(List target, List values) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) {
                throw new NullPointerException("Element at index " + i + " is null.");
            }
        }
        target.addAll(values);
    }
}
