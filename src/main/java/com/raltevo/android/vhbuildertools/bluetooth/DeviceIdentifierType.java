/*
 * Lists which device identifiers are known: both, one, or none.
 */
package com.raltevo.android.vhbuildertools.bluetooth;

public enum DeviceIdentifierType {
    MAC_ADDRESS_AND_NAME,
    MAC_ADDRESS,
    NAME,
    UNAVAILABLE
}
