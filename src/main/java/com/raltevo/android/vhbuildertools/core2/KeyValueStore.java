package com.raltevo.android.vhbuildertools.core2;

/**
 * A store of text values by key; batching's parseJson reads an endpoint's stored JSON through get.
 */
public interface KeyValueStore {
    String get(String key);
}
