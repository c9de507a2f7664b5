/*
 * The release build's switch map over protobuf-lite's method numbers under the name
 * config2/ConfigMessage uses (see config2/BaseMessage): each number is its own case.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class SwitchMaps {
    public static final int[] methodToInvoke = BaseMessage.METHOD_CASES;

    private SwitchMaps() {
    }
}
