package com.raltevo.android.vhbuildertools.core2;

/**
 * An empty interface; it declares nothing for implementers to supply.
 */
public interface KeyValueStore {
}
