/*
 * Runnable that finishes a service connection. It clears the connection's connecting flag and,
 * unless the connector suppresses connections, installs the given MeasurementService on the
 * connector and runs its initialize, used and connected hooks. Mode 0 logs at verbose level and
 * every other mode at debug level with a different message; the steps are otherwise the same.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.common.ViewModelScopes;

public final class ServiceConnectedTask implements Runnable {
    public final MeasurementServiceConnection connection;
    public final int mode;
    public final MeasurementService service;

    @Override
    public final void run() {
        final int mode = this.mode;
        final MeasurementServiceConnection connection = this.connection;
        switch (mode) {
            case 0:
                // Holding the connection's monitor makes clearing connecting and installing the
                // service a single step for any other code that synchronizes on the same
                // connection object.
                synchronized (connection) {
                    connection.connecting = false;
                    if (!connection.connector.isConnectionSuppressed()) {
                        connection.connector.getLogger().verbose.log("Connected to service");
                        final ServiceConnector connector = connection.connector;
                        final MeasurementService service = this.service;
                        connector.onInitialize();
                        ViewModelScopes.checkNotNull(service);
                        // onInitialize runs before the service is stored, while onServiceUsed and
                        // onConnected run after it, so only those two hooks can see the new
                        // service.
                        connector.service = service;
                        connector.onServiceUsed();
                        connector.onConnected();
                    }
                }
                return;
            default:
                synchronized (connection) {
                    connection.connecting = false;
                    if (!connection.connector.isConnectionSuppressed()) {
                        connection.connector.getLogger().debug.log("Connected to remote service");
                        final ServiceConnector connector = connection.connector;
                        final MeasurementService service = this.service;
                        connector.onInitialize();
                        ViewModelScopes.checkNotNull(service);
                        connector.service = service;
                        connector.onServiceUsed();
                        connector.onConnected();
                    }
                }
        }
    }

    public ServiceConnectedTask(final MeasurementServiceConnection connection, final MeasurementService service, final int mode) {
        this.mode = mode;
        this.connection = connection;
        this.service = service;
    }
}
