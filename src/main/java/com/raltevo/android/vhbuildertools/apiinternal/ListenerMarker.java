/*
 * A marker interface with no methods; implementing it adds no behaviour.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

public interface ListenerMarker {}
