/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.raltevo.android.vhbuildertools.sync;

public final class EmptyHolder {
}
