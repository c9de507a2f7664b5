/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package com.raltevo.android.vhbuildertools.core2;

public interface Callback {
}
