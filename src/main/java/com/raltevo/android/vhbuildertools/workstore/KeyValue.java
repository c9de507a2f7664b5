/*
 * Immutable pair of a key string and a value string, stored as given with no checks, so either may
 * be null.
 */
package com.raltevo.android.vhbuildertools.workstore;

public final class KeyValue
{
    public final String key;
    public final String value;
    
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
