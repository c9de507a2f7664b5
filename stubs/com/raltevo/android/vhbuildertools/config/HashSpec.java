/*
 * HiveMQ's Index.Spec / IntIndex.Spec (served hivemq-mqtt-client 1.3.7) under the release build's
 * merged name: the served specs keep their key function, minimum capacity and node threshold factor
 * package-private, so this is a plain stand-in with the three fields hashtable.ChainedHashTable reads.
 */
package com.raltevo.android.vhbuildertools.config;

public class HashSpec {
    // A java.util.function.Function for a table in mode 0, a ToIntFunction in mode 1
    public final Object keyFunction;
    public final int initialCapacity;
    public final float loadFactor;

    public HashSpec(Object keyFunction, int initialCapacity, float loadFactor) {
        this.keyFunction = keyFunction;
        this.initialCapacity = initialCapacity;
        this.loadFactor = loadFactor;
    }
}
