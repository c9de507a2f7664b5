/*
 * Three-way outcome of a lookup: found, not found, or unavailable.
 */
package com.raltevo.android.vhbuildertools.bluetooth;

public enum LookupResult {
    FOUND,
    NOT_FOUND,
    UNAVAILABLE
}
