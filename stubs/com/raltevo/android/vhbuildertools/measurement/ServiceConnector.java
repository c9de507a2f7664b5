/*
 * Play services measurement's connector to its measurement service (internal, not served): a plain
 * stand-in with what measurement/ServiceConnectedTask uses. It holds the service binding the task
 * stores; no service process runs here, so nothing suppresses a connection and there is no queued
 * work to send or idle timer to restart once one is made.
 */
package com.raltevo.android.vhbuildertools.measurement;

public final class ServiceConnector extends MeasurementHelper {
    /** The bound service, or null while none is connected. */
    public MeasurementService service;

    public ServiceConnector(MeasurementController controller) {
        super(controller);
    }

    public MeasurementLogger getLogger() {
        return ((MeasurementController) owner).logger;
    }

    public boolean isConnectionSuppressed() {
        return false;
    }

    /** Marks the service as just used; no idle disconnect runs here, so nothing to restart. */
    public void onServiceUsed() {
    }

    /** Runs once a binding is stored; no work waits for it here. */
    public void onConnected() {
    }
}
