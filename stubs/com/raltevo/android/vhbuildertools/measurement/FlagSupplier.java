/*
 * Play services measurement's flag-value supplier (not served): the release build's readers
 * override it under either of two names, `get` or `getValue`, so each hands on to the other and a
 * reader answers under both. Typed by the flag's value, as the Kotlin callers name it.
 */
package com.raltevo.android.vhbuildertools.measurement;

public interface FlagSupplier<T> {
    default T get() {
        return getValue();
    }

    default T getValue() {
        return get();
    }
}
