/*
 * Play services measurement's connection to its measurement service (internal, not served): a
 * plain stand-in with the state measurement/ServiceConnectedTask reads and clears under its lock.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class MeasurementServiceConnection {
    public final ServiceConnector connector;
    /** True while a binding is being made. */
    public boolean connecting;

    public MeasurementServiceConnection(ServiceConnector connector) {
        this.connector = connector;
    }
}
