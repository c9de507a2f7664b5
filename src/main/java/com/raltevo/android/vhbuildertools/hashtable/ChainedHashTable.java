/*
 * Stores items in a power-of-two array of slots, each holding nothing, one bare item, or a chain
 * of nodes that ends in a bare item rather than in another node. In mode 0 an item's key comes
 * from the spec's Function, and entries match by hashCode and equals. In mode 1 the spec's
 * ToIntFunction gives an int, and two items with equal ints count as the same entry. putValue adds
 * or replaces entries, then incrementSize and growTable update the counters and double the table
 * once collisions exceeds threshold. removeByHash unlinks an entry, and shrinkTable lowers size
 * and halves the table when size falls below threshold; size, collisions and threshold must stay
 * in step with table across all of these.
 */
package com.raltevo.android.vhbuildertools.hashtable;

import com.raltevo.android.vhbuildertools.config.HashSpec;
import com.raltevo.android.vhbuildertools.defaults.HashDefaults;

public final class ChainedHashTable {
    /**
     * Each slot is null, a single item, or a chain node. The length stays a power of two so that
     * (length - 1) & hash picks a slot.
     */
    public Object[] table;
    // 0: entries are matched by the key that spec.keyFunction extracts; otherwise by the int hash it returns
    public final int mode;
    // Population count of collisions
    public int collisions;
    /**
     * Supplies keyFunction, initialCapacity and loadFactor. keyFunction is cast to Function in
     * mode 0 and to ToIntFunction in mode 1, so it must fit the mode that was chosen.
     */
    public final HashSpec spec;
    // Size of hashmap
    public int size;
    // Threshold before resizing the table
    public int threshold;

    /**
     * Mode 0 with the default spec, so keys come from its Function and are compared with equals.
     */
    public ChainedHashTable() {
        this.mode = 0;
        this.spec = HashDefaults.DEFAULT_SPEC;
        // Rounds initialCapacity up to a power of two. Example: initialCapacity 10 gives 9, which
        // has 28 leading zeros, so 1 << 4 = 16; initialCapacity 16 also gives 16, and 1 gives 1.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(spec.initialCapacity - 1));
        table = new Object[capacity];
        setThreshold(capacity);
    }

    /**
     * Mode 1: strategy.keyFunction is used as a ToIntFunction, and its int result alone identifies
     * an entry.
     */
    public ChainedHashTable(HashSpec strategy) {
        this.mode = 1;
        this.spec = strategy;
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(spec.initialCapacity - 1));
        table = new Object[capacity];
        setThreshold(capacity);
    }

    /**
     * Does nothing when size is 0, so an empty table keeps its current length and threshold.
     */
    public void clear() {
        if (size > 0) {
            int capacity = 1 << (32 - Integer.numberOfLeadingZeros(spec.initialCapacity - 1));
            // If the existing table is the same size as the default, it is more efficient to zero
            // it out for reuse.
            if (table.length == capacity) {
                java.util.Arrays.fill(table, null);
            } else {
                // Otherwise, allocate it a new one.
                table = new Object[capacity];
            }
            size = 0;
            // No chain nodes remain once every slot is null, so the collision count starts again
            // from zero.
            collisions = 0;
            setThreshold(capacity);
        }
    }

    /**
     * Always replaces a matching entry. Returns the entry it displaced, or null when the item was
     * new.
     */
    public Object put(Object item) {
        switch (mode) {
            case 0:
                return putValue(item, true);
            default:
                return putValue(item, true);
        }
    }

    /**
     * With replace false an existing match is kept and still returned, so a non-null result means
     * nothing was stored. A new entry goes through incrementSize, and when it also creates a chain
     * node, through growTable, which may resize the table.
     */
    public Object putValue(Object item, boolean replace) {
        switch (mode) {
            case 0: {
                Object[] table = this.table;
                // Mode 0 path: the key's hashCode both picks the slot and is cached in each chain
                // node.
                Object key = ((java.util.function.Function) spec.keyFunction).apply(item);
                int hash = key.hashCode();
                int index = table.length - 1 & hash;
                Object existing = table[index];
                // An empty slot takes the bare item with no node, so it adds to size but not to
                // collisions.
                if (existing == null) {
                    table[index] = item;
                    incrementSize();
                    return null;
                }
                if (existing.getClass() == ObjectChainNode.class) {
                    ObjectChainNode node = (ObjectChainNode) existing;
                    // The cached hash is checked first, so keyFunction is applied to node.value
                    // only when the hashes agree.
                    while (node.hash != hash || !((java.util.function.Function) spec.keyFunction).apply(node.value).equals(key)) {
                        Object next = node.next;
                        // A next that is not a node is the chain's bare last item. Its hash is not
                        // cached, so its key is computed and compared with equals directly.
                        if (next.getClass() == ObjectChainNode.class) {
                            node = (ObjectChainNode) next;
                            continue;
                        }
                        Object otherKey = ((java.util.function.Function) spec.keyFunction).apply(next);
                        if (otherKey.equals(key)) {
                            if (replace)
                                node.next = item;
                            return next;
                        }
                        // The old bare tail is wrapped in a node tagged with its own key hash, and
                        // the new item follows it, so the chain gains one node.
                        node.next = new ObjectChainNode(otherKey.hashCode(), next, item);
                        incrementSize();
                        // growTable must come after incrementSize. It counts this new node and may
                        // rehash every slot, so the local table and index are stale afterwards.
                        growTable();
                        return null;
                    }
                    // The matching node keeps its cached hash; only its value is swapped.
                    Object ret = node.value;
                    if (replace)
                        node.value = item;
                    return ret;
                }
                // The slot holds one bare item. An equal key replaces it; otherwise the slot
                // becomes a node followed by the new item.
                Object otherKey = ((java.util.function.Function) spec.keyFunction).apply(existing);
                if (otherKey.equals(key)) {
                    if (replace)
                        table[index] = item;
                    return existing;
                } else {
                    table[index] = new ObjectChainNode(otherKey.hashCode(), existing, item);
                    incrementSize();
                    growTable();
                    return null;
                }
            }
            default: {
                Object[] table = this.table;
                // Mode 1 path: the int from keyFunction is both the slot hash and the identity, so
                // distinct items with equal ints replace each other. Example: table length 16 and
                // hash 37 give slot 37 & 15 = 5.
                int hash = ((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(item);
                int start = hash & table.length - 1;
                Object existing = table[start];
                if (existing == null) {
                    table[start] = item;
                    incrementSize();
                    return null;
                }
                if (existing.getClass() == IntChainNode.class) {
                    IntChainNode n = (IntChainNode) existing;
                    // Only hashes are compared, and equals is never used in this mode.
                    while (n.hash != hash) {
                        Object next = n.next;
                        if (next.getClass() == IntChainNode.class) {
                            n = (IntChainNode) next;
                            continue;
                        }
                        // The bare tail has no cached hash, so it is recomputed here.
                        int otherHash = ((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(next);
                        if (otherHash == hash) {
                            if (replace)
                                n.next = item;
                            return next;
                        }
                        n.next = new IntChainNode(otherHash, next, item);
                        incrementSize();
                        growTable();
                        return null;
                    }
                    Object ret = n.value;
                    if (replace)
                        n.value = item;
                    return ret;
                }
                int otherHash = ((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(existing);
                if (otherHash == hash) {
                    if (replace)
                        table[start] = item;
                    return existing;
                } else {
                    table[start] = new IntChainNode(otherHash, existing, item);
                    incrementSize();
                    growTable();
                    return null;
                }
            }
        }
    }

    /**
     * Lowers collisions by one for each chain node that removeByHash drops or collapses.
     */
    public void removeCollision() {
        switch (mode) {
            case 0:
                collisions--;
                break;
            default:
                collisions--;
        }
    }

    /**
     * Works on the mode 1 layout, with hashes from the ToIntFunction and chains of IntChainNode.
     * Returns the removed item, or null when no entry has this hash. The size decrement happens
     * inside shrinkTable, which may also halve the table.
     */
    public Object removeByHash(int hash) {
        Object[] table = this.table;
        int index = table.length - 1 & hash;
        Object entry = table[index];
        if (entry == null) {
            return null;
        }
        if (entry.getClass() == IntChainNode.class) {
            IntChainNode prev = (IntChainNode) entry;
            // The head node matches, so its next, whether another node or the bare tail, takes
            // over the slot.
            if (prev.hash == hash) {
                table[index] = prev.next;
                removeCollision();
                shrinkTable();
                return prev.value;
            }
            Object next = prev.next;
            // In a one-node chain, a matching bare tail makes the head node collapse to its own
            // value, leaving a single bare item in the slot.
            if (next.getClass() != IntChainNode.class) {
                if (((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(next) == hash) {
                    table[index] = prev.value;
                    removeCollision();
                    shrinkTable();
                    return next;
                }
                return null;
            }
            // prev trails current so that a matching node can be unlinked. When the bare tail
            // matches instead, current is replaced in prev.next by its value. Example: for nodes
            // holding a and b followed by bare c, removing c's hash leaves the node for a pointing
            // straight at bare b.
            while (true) {
                IntChainNode current = (IntChainNode) next;
                if (current.hash == hash) {
                    prev.next = current.next;
                    removeCollision();
                    shrinkTable();
                    return current.value;
                }
                next = current.next;
                if (next.getClass() != IntChainNode.class) {
                    if (((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(next) == hash) {
                        prev.next = current.value;
                        removeCollision();
                        shrinkTable();
                        return next;
                    }
                    return null;
                }
                prev = current;
            }
        }
        // Removing a bare item frees no node, so collisions is left unchanged.
        if (((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(entry) == hash) {
            table[index] = null;
            shrinkTable();
            return entry;
        }
        return null;
    }

    /**
     * Only counts items; any resize on growth happens in growTable, which callers invoke
     * separately.
     */
    public void incrementSize() {
        switch (mode) {
            case 0:
                size++;
                break;
            default:
                size++;
        }
    }

    /**
     * Always decrements size first. The table is halved only when the new size is below threshold
     * and the length still exceeds spec.initialCapacity. Example: with length 32, loadFactor 0.75
     * and initialCapacity 16, threshold is 24, so dropping to 23 items halves the table to 16 and
     * sets threshold to 12.
     */
    public void shrinkTable() {
        switch (mode) {
            case 0:
                if (--size < threshold) {
                    Object[] oldTable = table;
                    if (oldTable.length > spec.initialCapacity) {
                        int oldLength = oldTable.length;
                        int newLength = oldLength >> 1;
                        Object[] newTable = new Object[newLength];
                        int count = collisions;
                        // With the mask halved, each index below newLength maps to itself, so the
                        // lower half is copied as is and each upper slot pos folds into pos -
                        // newLength.
                        System.arraycopy(oldTable, 0, newTable, 0, newLength);
                        for (int pos = newLength; pos < oldLength; pos++) {
                            Object moved = oldTable[pos];
                            if (moved != null) {
                                int ix = pos - newLength;
                                Object existing = newTable[ix];
                                if (existing == null) {
                                    newTable[ix] = moved;
                                } else if (existing.getClass() == ObjectChainNode.class) {
                                    ObjectChainNode last = (ObjectChainNode) existing;
                                    while (true) {
                                        Object ret = last.next;
                                        if (ret.getClass() != ObjectChainNode.class) {
                                            last.next = new ObjectChainNode(((java.util.function.Function) spec.keyFunction).apply(ret).hashCode(), ret, moved);
                                            break;
                                        }
                                        last = (ObjectChainNode) ret;
                                    }
                                    count++;
                                } else {
                                    // Merging onto a bare item wraps that item in a node, and the
                                    // moved entry follows it.
                                    newTable[ix] = new ObjectChainNode(((java.util.function.Function) spec.keyFunction).apply(existing).hashCode(), existing, moved);
                                    count++;
                                }
                            }
                        }
                        table = newTable;
                        collisions = count;
                        // The new threshold is computed from the halved length.
                        setThreshold(newLength);
                        return;
                    }
                    // The table is already at or below the initial capacity, so only the size
                    // decrement takes effect.
                    return;
                }
                break;
            default:
                // Same folding as mode 0, but IntChainNode caches the int from the ToIntFunction.
                if (--size < threshold) {
                    Object[] oldTable = table;
                    if (oldTable.length > spec.initialCapacity) {
                        int oldLength = oldTable.length;
                        int newLength = oldLength >> 1;
                        Object[] newTable = new Object[newLength];
                        int count = collisions;
                        System.arraycopy(oldTable, 0, newTable, 0, newLength);
                        for (int pos = newLength; pos < oldLength; pos++) {
                            Object moved = oldTable[pos];
                            if (moved != null) {
                                int ix = pos - newLength;
                                Object existing = newTable[ix];
                                if (existing == null) {
                                    newTable[ix] = moved;
                                } else if (existing.getClass() == IntChainNode.class) {
                                    IntChainNode curr = (IntChainNode) existing;
                                    while (true) {
                                        Object n = curr.next;
                                        if (n.getClass() != IntChainNode.class) {
                                            curr.next = new IntChainNode(((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(n), n, moved);
                                            break;
                                        }
                                        curr = (IntChainNode) n;
                                    }
                                    count++;
                                } else {
                                    newTable[ix] = new IntChainNode(((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(existing), existing, moved);
                                    count++;
                                }
                            }
                        }
                        table = newTable;
                        collisions = count;
                        setThreshold(newLength);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Called after each new chain node. It counts that node and, once collisions exceeds
     * threshold, doubles the table, then rebuilds collisions from the nodes that remain. Example:
     * length 16 with loadFactor 0.75 gives threshold 12, so the 13th node triggers a resize to 32
     * with threshold 24.
     */
    public void growTable() {
        switch (mode) {
            case 0:
                collisions++;
                if (collisions <= threshold) {
                    return;
                }
                Object[] oldTable = table;
                // At 1 << 30 slots the table stops growing, and collisions keeps rising past
                // threshold.
                if (oldTable.length < 1 << 30) {
                    int oldLength = oldTable.length;
                    int newLength = oldLength << 1;
                    int mask = newLength - 1;
                    Object[] newTable = new Object[newLength];
                    int count = 0;
                    for (int pos = 0; pos < oldLength; pos++) {
                        Object entry = oldTable[pos];
                        if (entry == null)
                            continue;
                        if (entry.getClass() == ObjectChainNode.class) {
                            ObjectChainNode node = (ObjectChainNode) entry;
                            // When a power-of-two length doubles, each hash in slot pos lands at
                            // either pos or pos + oldLength, depending on one extra mask bit.
                            // Example: with oldLength 16, hash 21 sits at 5 and moves to 21 & 31 =
                            // 21.
                            int highPos = pos + oldLength;
                            // Tails of the nodes staying at pos (low) and moving to highPos (high), and the nodes before them
                            ObjectChainNode lowTail = null;
                            ObjectChainNode highTail = null;
                            ObjectChainNode lowBeforeTail = null;
                            ObjectChainNode highBeforeTail = null;
                            Object n;
                            do {
                                // Nodes are relinked in place and keep their order on each side. A
                                // side's last node still points at its old next until a later node
                                // or the fix after the loop overwrites it.
                                if ((node.hash & mask) == pos) {
                                    if (lowTail == null)
                                        newTable[pos] = node;
                                    else
                                        lowTail.next = node;
                                    lowBeforeTail = lowTail;
                                    lowTail = node;
                                } else {
                                    if (highTail == null)
                                        newTable[highPos] = node;
                                    else
                                        highTail.next = node;
                                    highBeforeTail = highTail;
                                    highTail = node;
                                }
                                // Every node is counted here, and one is taken back below if the
                                // split leaves a side whose last node has no successor.
                                count++;
                                n = node.next;
                                if (n.getClass() != ObjectChainNode.class)
                                    break;
                                node = (ObjectChainNode) n;
                            } while (true);
                            // The bare item n ends one side. The last node of the other side still
                            // points into the old chain, so it is replaced by its own value, and
                            // one node is dropped from count.
                            if ((((java.util.function.Function) spec.keyFunction).apply(n).hashCode() & mask) == pos) {
                                if (lowTail == null)
                                    newTable[pos] = n;
                                else
                                    lowTail.next = n;
                                // If every node went to n's side, no node is left without a
                                // successor, and continue skips the count decrement.
                                if (highTail == null)
                                    continue;
                                // The last high node now holds a single value
                                if (highBeforeTail == null)
                                    newTable[highPos] = highTail.value;
                                else
                                    highBeforeTail.next = highTail.value;
                            } else {
                                if (highTail == null)
                                    newTable[highPos] = n;
                                else
                                    highTail.next = n;
                                if (lowTail == null)
                                    continue;
                                // The last low node now holds a single value
                                if (lowBeforeTail == null)
                                    newTable[pos] = lowTail.value;
                                else
                                    lowBeforeTail.next = lowTail.value;
                            }
                            count--;
                        } else {
                            // A single item needs no node, so it is placed directly and adds
                            // nothing to count.
                            newTable[((java.util.function.Function) spec.keyFunction).apply(entry).hashCode() & mask] = entry;
                        }
                    }
                    table = newTable;
                    // collisions now counts only the nodes that survived the split.
                    collisions = count;
                    setThreshold(newLength);
                }
                break;
            default:
                // Mode 1 repeats the same split with IntChainNode and hashes from the
                // ToIntFunction.
                collisions++;
                if (collisions <= threshold) {
                    return;
                }
                Object[] oldIntTable = table;
                if (oldIntTable.length < 1 << 30) {
                    int oldLength = oldIntTable.length;
                    int newLength = oldLength << 1;
                    int mask = newLength - 1;
                    Object[] newTable = new Object[newLength];
                    int count = 0;
                    for (int pos = 0; pos < oldLength; pos++) {
                        Object entry = oldIntTable[pos];
                        if (entry == null)
                            continue;
                        if (entry.getClass() == IntChainNode.class) {
                            IntChainNode node = (IntChainNode) entry;
                            int highPos = pos + oldLength;
                            // Tails of the nodes staying at pos (low) and moving to highPos (high), and the nodes before them
                            IntChainNode lowTail = null;
                            IntChainNode highTail = null;
                            IntChainNode lowBeforeTail = null;
                            IntChainNode highBeforeTail = null;
                            Object n;
                            do {
                                if ((node.hash & mask) == pos) {
                                    if (lowTail == null)
                                        newTable[pos] = node;
                                    else
                                        lowTail.next = node;
                                    lowBeforeTail = lowTail;
                                    lowTail = node;
                                } else {
                                    if (highTail == null)
                                        newTable[highPos] = node;
                                    else
                                        highTail.next = node;
                                    highBeforeTail = highTail;
                                    highTail = node;
                                }
                                count++;
                                n = node.next;
                                if (n.getClass() != IntChainNode.class)
                                    break;
                                node = (IntChainNode) n;
                            } while (true);
                            if ((((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(n) & mask) == pos) {
                                if (lowTail == null) {
                                    newTable[pos] = n;
                                } else {
                                    lowTail.next = n;
                                }
                                if (highTail == null) {
                                    continue;
                                }
                                if (highBeforeTail == null) {
                                    newTable[highPos] = highTail.value;
                                } else {
                                    highBeforeTail.next = highTail.value;
                                }
                            } else {
                                if (highTail == null) {
                                    newTable[highPos] = n;
                                } else {
                                    highTail.next = n;
                                }
                                if (lowTail == null) {
                                    continue;
                                }
                                if (lowBeforeTail == null) {
                                    newTable[pos] = lowTail.value;
                                } else {
                                    lowBeforeTail.next = lowTail.value;
                                }
                            }
                            count--;
                        } else {
                            newTable[((java.util.function.ToIntFunction) spec.keyFunction).applyAsInt(entry) & mask] = entry;
                        }
                    }
                    table = newTable;
                    collisions = count;
                    setThreshold(newLength);
                }
        }
    }

    /**
     * The cast truncates toward zero: capacity 16 with loadFactor 0.75 gives 12, and capacity 1
     * gives 0.
     */
    public void setThreshold(int capacity) {
        switch (mode) {
            case 0:
                threshold = (int) (capacity * spec.loadFactor);
                break;
            default:
                threshold = (int) (capacity * spec.loadFactor);
        }
    }

    /**
     * Counts items, not chain nodes.
     */
    public int getSize() {
        switch (mode) {
            case 0:
                return size;
            default:
                return size;
        }
    }
}
