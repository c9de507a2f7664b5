/*
 * Play services measurement's copy of protobuf-lite's repeated field list (not served): a small
 * stand-in over an ArrayList. A list starts writable; the shared empty lists are made read-only,
 * and a message copies a read-only list (BaseMessage.mutableCopy) before changing it.
 */
package com.raltevo.android.vhbuildertools.config2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseMutableList extends AbstractList {
    public boolean mutable = true;
    private final ArrayList elements;

    protected BaseMutableList(Collection initial) {
        this.elements = new ArrayList(initial);
    }

    /** Makes the list read-only for good. */
    protected final BaseMutableList makeImmutable() {
        mutable = false;
        return this;
    }

    private void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        return elements.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        modCount++;
        return elements.remove(index);
    }
}
