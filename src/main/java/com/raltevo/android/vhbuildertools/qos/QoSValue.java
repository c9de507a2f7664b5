/*
 * Marker interface for comparable values; it adds no members of its own.
 */
package com.raltevo.android.vhbuildertools.qos;

public interface QoSValue extends Comparable {
}
