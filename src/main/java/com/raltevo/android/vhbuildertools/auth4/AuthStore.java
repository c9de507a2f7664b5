package com.raltevo.android.vhbuildertools.auth4;

/**
 * Marker interface with no members; AuthRepository implements it.
 */
public interface AuthStore {
}
