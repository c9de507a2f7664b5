/*
 * Stands in for the rest of HiveMQ's CONNECT options as the release build shrank them
 * (`extras.ConnectExtras`, in no file), which the MQTT 3 view `mqtt/connect/MqttConnect.java` only
 * passes on at their defaults: no member is read, so a plain stand-in with its one default.
 */
package com.raltevo.android.vhbuildertools.extras;

public final class ConnectExtras {
    public static final ConnectExtras DEFAULT = new ConnectExtras();

    private ConnectExtras() {
    }
}
