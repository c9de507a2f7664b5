/*
 * The default spec of hashtable.ChainedHashTable's no-argument constructor, in no file: a plain
 * stand-in keyed by the items themselves, with the served HiveMQ Index.Spec's default minimum
 * capacity (16) and node threshold factor (0.25).
 */
package com.raltevo.android.vhbuildertools.defaults;

import com.raltevo.android.vhbuildertools.config.HashSpec;

import java.util.function.Function;

public final class HashDefaults {
    public static final HashSpec DEFAULT_SPEC = new HashSpec(Function.identity(), 16, 0.25f);

    private HashDefaults() {
    }
}
