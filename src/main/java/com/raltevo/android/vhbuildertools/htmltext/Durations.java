/*
 * Exposes three public long constants, short, medium and long, each copied from another class's
 * static field once during class initialization.
 */
package com.raltevo.android.vhbuildertools.htmltext;

import com.raltevo.android.vhbuildertools.g1.s;

public abstract class Durations {
    public static final long shortDuration;
    public static final long mediumDuration;
    public static final long longDuration;

    static {
        // Reads s.n; the value itself is not used.
        int n = s.n;
        shortDuration = s.k;
        mediumDuration = s.j;
        longDuration = s.h_3;
    }
}
