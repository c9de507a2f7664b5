package com.raltevo.android.vhbuildertools.markers;

/**
 * Empty marker interface with no methods for types to implement.
 */
public interface MqttMarker {
}
