/*
 * Declares no methods; implementing types share only this common type.
 */
package com.raltevo.android.vhbuildertools.workstore;

public interface WorkFlag {
}
