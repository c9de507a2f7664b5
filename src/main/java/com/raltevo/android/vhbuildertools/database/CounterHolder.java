/*
 * Immutable holder for a single int, set once at construction.
 */
package com.raltevo.android.vhbuildertools.database;

public final class CounterHolder {
    public final int value;

    public CounterHolder(int i) {
        this.value = i;
    }
}
