/*
 * The release build's switch map over protobuf-lite's method numbers for a config message (see
 * config2/BaseMessage): each number is its own case.
 */
package com.raltevo.android.vhbuildertools.config2;

public final class AppConfigSwitchMap {
    public static final int[] ordinals = BaseMessage.METHOD_CASES;

    private AppConfigSwitchMap() {
    }
}
