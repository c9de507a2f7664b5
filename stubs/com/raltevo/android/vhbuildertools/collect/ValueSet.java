/*
 * Guava's ImmutableSet.of(e1..e6, others...) under the release build's shrunk name: a set kept in
 * insertion order (the activity component's view-model names).
 */
package com.raltevo.android.vhbuildertools.collect;

import java.util.Arrays;
import java.util.LinkedHashSet;

public final class ValueSet<E> extends LinkedHashSet<E> {

    @SafeVarargs
    public static <E> ValueSet<E> of(E e1, E e2, E e3, E e4, E e5, E e6, E... others) {
        ValueSet<E> set = new ValueSet<>();
        set.addAll(Arrays.asList(e1, e2, e3, e4, e5, e6));
        set.addAll(Arrays.asList(others));
        return set;
    }
}
