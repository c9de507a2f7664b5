/*
 * Lists six fixed error cases as enum constants that carry no extra data.
 */
package com.raltevo.android.vhbuildertools.connectionstate;

public enum DiscoveryError {
    DISCOVERY_FAILED,
    NO_DEVICE_FOUND,
    BT_OFF,
    GPS_OFF,
    LOCATION_MISSING,
    GENERIC_ERROR;

    private DiscoveryError() {
    }
}
