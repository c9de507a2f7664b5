/*
 * Copies three delay values from ColorPalette into its own constants when the class loads, so they
 * stay fixed afterwards.
 */
package com.raltevo.android.vhbuildertools.theme3;

import com.raltevo.android.vhbuildertools.graphics.ColorPalette;

public abstract class Dimens {
    public static final long minDelay;
    public static final long maxDelay;
    public static final long initialDelay;

    static {
        int i = ColorPalette.COUNT;
        minDelay = ColorPalette.MIN_DELAY;
        maxDelay = ColorPalette.MAX_DELAY;
        initialDelay = ColorPalette.INITIAL_DELAY;
    }
}
