package com.raltevo.android.vhbuildertools.workstore;

import com.raltevo.android.vhbuildertools.v5.i;

/**
 * Immutable pairing of a name with its data; both may be null.
 */
public final class NamedSpec {

    public final String name;
    public final i data;

    public NamedSpec(String name, i data) {
        this.name = name;
        this.data = data;
    }
}
