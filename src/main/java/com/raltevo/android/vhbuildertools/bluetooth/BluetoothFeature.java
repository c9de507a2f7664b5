/*
 * Lists Bluetooth features, each optionally paired with an Integer flag that getFlag returns.
 */
package com.raltevo.android.vhbuildertools.bluetooth;

public enum BluetoothFeature {
    AUDIO_INPUTS(1),
    AUDIO_OUTPUTS(2),
    /**
     * The flag is null here, unlike the other two constants, so callers of getFlag must handle
     * null.
     */
    PROFILES_PROXY(null);

    private final Integer flag;

    BluetoothFeature(Integer num) {
        this.flag = num;
    }

    public final Integer getFlag() {
        return this.flag;
    }
}
