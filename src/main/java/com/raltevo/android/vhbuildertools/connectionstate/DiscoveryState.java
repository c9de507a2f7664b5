/*
 * Declares an abstract class with no members, usable only as a supertype.
 */
package com.raltevo.android.vhbuildertools.connectionstate;

public abstract class DiscoveryState {
}
