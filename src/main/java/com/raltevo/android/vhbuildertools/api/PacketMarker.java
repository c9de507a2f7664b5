/*
 * Declares an empty marker interface; implementing types gain only the tag, no methods.
 */
package com.raltevo.android.vhbuildertools.api;

public interface PacketMarker {
}
