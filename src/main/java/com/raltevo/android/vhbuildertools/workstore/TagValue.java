/*
 * Immutable pair of a key string and a value string, stored as given with no checks.
 */
package com.raltevo.android.vhbuildertools.workstore;

public final class TagValue {

    public final String key;
    public final String value;

    public TagValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
