/*
 * Pairs a name with a WorkManager Data object in two final fields, storing the given references as
 * they are with no checks.
 */
package com.raltevo.android.vhbuildertools.workstore;

import androidx.work.Data;

public final class NamedSpec {

    public final String name;
    public final Data data;

    public NamedSpec(String name, Data data) {
        this.name = name;
        this.data = data;
    }
}
