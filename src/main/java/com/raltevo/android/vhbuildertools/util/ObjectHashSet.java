/*
 * Stores distinct non-null objects in a power-of-two table, each at a slot taken from a scrambled
 * hashCode. add doubles the table once size reaches three quarters of its length. removeEntry
 * shifts later entries back so no probe chain is broken. mask is always table length minus one, so
 * index wrap-around is a bitwise and.
 */
package com.raltevo.android.vhbuildertools.util;

/**
 * Hash set with open addressing and linear probing.
 */
public final class ObjectHashSet {
    public Object[] table;
    public int threshold;
    public int mask;
    public int size;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so the table starts at 1 << 4 = 16 slots, with mask 15
        // and threshold 12.
        int length = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = length - 1;
        this.threshold = (int) (((float) length) * 0.75f);
        this.table = new Object[length];
    }

    public final void add(Object element) {
        Object entry;
        Object[] entries = this.table;
        int currentMask = this.mask;
        // A null element throws here because its hashCode is called. Multiplying by a fixed
        // constant and xoring in the upper 16 bits spreads hash bits into the low bits kept by the
        // mask.
        int hashCode = element.hashCode() * -1640531527;
        hashCode ^= hashCode >>> 16;
        int slot = hashCode & currentMask;
        if (entries[slot] != null) {
            if (entries[slot].equals(element)) {
                return;
            }
            while (true) {
                slot = (slot + 1) & currentMask;
                entry = entries[slot];
                if (entry == null) {
                    break;
                } else if (entry.equals(element)) {
                    return;
                }
            }
        }
        entries[slot] = element;
        int remaining = this.size + 1;
        size = remaining;
        if (remaining >= threshold) {
            // doubles the table and moves every stored element into it
            Object[] oldTable = table;
            int length = oldTable.length;
            int newLength = length << 1;
            int newMask = newLength - 1;
            Object[] newTable = new Object[newLength];
            while (true) {
                // remaining starts at the new size, so exactly that many entries are moved, each
                // found by scanning the old table backward past empty slots.
                int left = remaining - 1;
                if (remaining == 0) {
                    break;
                }
                do {
                    length--;
                    entry = oldTable[length];
                } while (entry == null);
                hashCode = (entry.hashCode() * -1640531527);
                hashCode ^= hashCode >>> 16;
                int index = hashCode & newMask;
                if (newTable[index] != null) {
                    while (true) {
                        index = (index + 1) & newMask;
                        if (newTable[index] == null) {
                            break;
                        }
                    }
                }
                newTable[index] = entry;
                remaining = left;
            }
            mask = newMask;
            threshold = (int) (((float) newLength) * 0.75f);
            table = newTable;
        }
    }

    // Empties the slot at index and moves later entries of the same probe run back into the gap.
    public final void removeEntry(int index, int tableMask, Object[] entries) {
        size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= tableMask;
                Object entry = entries[next];
                if (entry == null) {
                    entries[index] = null;
                    return;
                }
                int hashCode = entry.hashCode() * -1640531527;
                int home = (hashCode ^ hashCode >>> 16) & tableMask;
                // Moves the entry back only if its home slot lies outside the cyclic range (index,
                // next]. With mask 15, clearing slot 5 while slot 6 holds an entry whose home is 5
                // moves it to 5 and continues from 6. An entry whose home is 6 stays put.
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    entries[index] = entry;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
