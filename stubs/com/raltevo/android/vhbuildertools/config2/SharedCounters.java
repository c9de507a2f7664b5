/*
 * Play services measurement's shared counter (not served), which config2/CounterIncrementer raises:
 * a plain stand-in.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SharedCounters {
    public static final AtomicInteger counter = new AtomicInteger();

    private SharedCounters() {
    }
}
