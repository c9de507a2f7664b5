/*
 * Single-method supplier that yields an untyped Object on each get call.
 */
package com.raltevo.android.vhbuildertools.provider;

public interface ValueProvider {
    Object get();
}
