/*
 * Holds DEFAULT_VALUE, an int constant set to 0 in the static initializer.
 */
package com.raltevo.android.vhbuildertools.sensing;

import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers;

public abstract class DefaultConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new MixedHelpers(4, 0);
    }
}
