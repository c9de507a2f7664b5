/*
 * HiveMQ's IntIndex.Node (served hivemq-mqtt-client 1.3.7) under the release build's name: the served
 * node is package-private, so this is a plain stand-in with the fields hashtable.ChainedHashTable
 * reads and writes (the key hash, the item, and the next node or the chain's final item).
 */
package com.raltevo.android.vhbuildertools.hashtable;

public final class IntChainNode {
    public final int hash;
    public Object value;
    public Object next;

    public IntChainNode(int hash, Object value, Object next) {
        this.hash = hash;
        this.value = value;
        this.next = next;
    }
}
