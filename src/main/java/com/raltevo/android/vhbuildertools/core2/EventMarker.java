/*
 * Declares an interface with no methods, used only as a type marker.
 */
package com.raltevo.android.vhbuildertools.core2;

public interface EventMarker {
}
