/*
 * The release build's outlined step of a generated hashCode under the name a later renaming pass gave
 * its holder: the hash so far plus the next field's hash, times the multiplier (core2.Session calls it).
 */
package com.raltevo.android.vhbuildertools.composables;

public final class HashCombiner {
    private HashCombiner() {
    }

    public static int addIntHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
