/*
 * Base Component for parts owned by a MeasurementController, giving subclasses access to the
 * controller's worker thread, stores, callbacks, client, diagnostics and service connector. Each
 * accessor casts the owner to MeasurementController. Most of them pass the member through a
 * readiness check before returning it, while diagnostics and the service connector come straight
 * from controller methods.
 */
package com.raltevo.android.vhbuildertools.measurement;

import com.raltevo.android.vhbuildertools.core.Component;

public abstract class MeasurementHelper extends Component {
    @Override
    public final void onInitialize() {
        // Initialization is forwarded to the controller's worker thread, after ensureInitialized
        // has checked that thread.
        WorkerThread helper = ((MeasurementController)this.owner).workerThread;
        MeasurementController.ensureInitialized(helper);
        helper.onInitialize();
    }

    public final AppStore getAppStore() {
        MeasurementController controller = (MeasurementController)this.owner;
        // The readiness check runs before the store is returned, so callers get it only after
        // ensureReady has accepted it.
        MeasurementController.ensureReady(controller.appStore);
        return controller.appStore;
    }

    public final DataStore getDataStore() {
        DataStore store = ((MeasurementController)this.owner).dataStore;
        MeasurementController.ensureReady(store);
        return store;
    }

    public final CallbackRegistry getCallbacks() {
        CallbackRegistry callbacks = ((MeasurementController)this.owner).callbacks;
        MeasurementController.ensureReady(callbacks);
        return callbacks;
    }

    public final MeasurementClient getClient() {
        MeasurementClient client = ((MeasurementController)this.owner).client;
        MeasurementController.ensureReady(client);
        return client;
    }

    public MeasurementHelper(MeasurementController controller) {
        super(controller);
    }

    public final Diagnostics getDiagnostics() {
        return ((MeasurementController)this.owner).diagnostics();
    }

    public final ServiceConnector getServiceBridge() {
        return ((MeasurementController)this.owner).serviceConnector();
    }
}
