/*
 * Play services measurement's flag-value supplier (not served): the release build's readers
 * override it under either of two names, `get` or `getValue`, so each hands on to the other and a
 * reader answers under both.
 */
package com.raltevo.android.vhbuildertools.measurement;

public interface FlagSupplier {
    default Object get() {
        return getValue();
    }

    default Object getValue() {
        return get();
    }
}
