/*
 * Presents a fixed argument array as a Map keyed by Kotlin reflection parameters, where each
 * parameter's index chooses its array slot. Lookups, removal and the entry set all read that
 * array, and put leaves it unchanged.
 */
package com.raltevo.android.vhbuildertools.reflection;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.AbstractMutableMap;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KParameter;

// Map view of call arguments by parameter; slots holding MissingArgument.ABSENT count as missing.
public final class ArgumentMap extends AbstractMutableMap {
    /**
     * Must be long enough for every parameter index used as a key, or lookups throw
     * ArrayIndexOutOfBoundsException.
     */
    public final Object[] args;
    public final List params;

    public ArgumentMap(List list, Object[] objArr) {
        this.params = list;
        this.args = objArr;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys other than KParameter are never present.
        if (!(obj instanceof KParameter)) {
            return false;
        }
        KParameter kParameter = (KParameter) obj;
        return this.args[kParameter.getIndex()] != MissingArgument.ABSENT;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof KParameter)) {
            return null;
        }
        KParameter kParameter = (KParameter) obj;
        Object value = this.args[kParameter.getIndex()];
        // A stored null and a missing slot both return null here; containsKey tells them apart.
        if (value != MissingArgument.ABSENT) {
            return value;
        }
        return null;
    }

    @Override
    public final Set getEntries() {
        Iterable<KParameter> iterable = this.params;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        // Pairs each parameter with a slot by its list position, not by getIndex, so the list
        // order must match the array.
        for (KParameter kParameter : iterable) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // For example, params [a, b, c] with args [1, ABSENT, 3] builds three entries, and the
            // filter below keeps only a=1 and c=3.
            arrayList.add(new AbstractMap.SimpleEntry(kParameter, this.args[i]));
            i = i2;
        }
        // LinkedHashSet keeps parameter order; the set is rebuilt on each call, so it is a
        // snapshot of the array.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((AbstractMap.SimpleEntry) next).getValue() != MissingArgument.ABSENT) {
                linkedHashSet.add(next);
            }
        }
        return linkedHashSet;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof KParameter)) {
            return obj2;
        }
        return super.getOrDefault((KParameter) obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof KParameter)) {
            return null;
        }
        return super.remove((KParameter) obj);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof KParameter)) {
            return false;
        }
        return super.remove((KParameter) obj, obj2);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // Ignores the value and always returns null; the argument array is never written.
        return null;
    }
}
