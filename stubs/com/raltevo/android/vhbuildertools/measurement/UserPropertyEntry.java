/*
 * Play services measurement's user property (not served): a plain stand-in with the name
 * measurement/UserPropertyNameExtractor reads.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class UserPropertyEntry {
    public final String name;

    public UserPropertyEntry(String name) {
        this.name = name;
    }
}
