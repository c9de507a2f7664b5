/*
 * Immutable pairing of a name string with a value string, stored as given with no checks, so
 * either may be null.
 */
package com.raltevo.android.vhbuildertools.workstore;

public final class NamedValue {

    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
