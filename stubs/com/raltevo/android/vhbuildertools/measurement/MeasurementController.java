/*
 * Play services measurement's central object (not served), which hands its parts to the release
 * build's measurement classes: a plain stand-in with the app context and logger
 * measurement/PlayStoreVersionChecker uses, and the check that a part exists before it is used.
 */
package com.raltevo.android.vhbuildertools.measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementController {
    public final Context context;
    public final MeasurementLogger logger;

    public MeasurementController(Context context, MeasurementLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    // Play services measurement's remaining copies (MeasurementHelper, InitializableBase, TaskRunnable,
    // ServiceConnectedTask, DeepLinkLogger): the parts they name, plain stand-ins.
    public final WorkerThread workerThread = new WorkerThread();
    public final AppStore appStore = new AppStore();
    public final DataStore dataStore = new DataStore();
    public final CallbackRegistry callbacks = new CallbackRegistry();
    public final MeasurementClient client = new MeasurementClient();
    public final ConfigHelper config = new ConfigHelper();
    public final Clock clock = DefaultClock.getInstance();
    /** The app's measurement id and persisted settings, which the controller's maker hands it. */
    public String appId;
    public PreferenceStore storedPreferences;
    /** Parts made so far, and those whose initialization finished (measurement/InitializableBase). */
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    private final Diagnostics diagnostics = new Diagnostics();
    private final SessionTracker tracker = new SessionTracker();
    private ServiceConnector serviceConnector;

    public Diagnostics diagnostics() {
        return diagnostics;
    }

    public synchronized ServiceConnector serviceConnector() {
        if (serviceConnector == null) {
            serviceConnector = new ServiceConnector(this);
        }
        return serviceConnector;
    }

    public SessionTracker getTracker() {
        return tracker;
    }

    /** Nothing here turns measurement off (no consent or settings part stands in), so never. */
    public boolean isDisabled() {
        return false;
    }

    /** The copies' other names of the check that a part exists. */
    public static void ensureReady(Object component) {
        ensureInitialized(component);
    }

    public static void requireInitialized(Object component) {
        ensureInitialized(component);
    }

    public static void requireStarted(Object component) {
        ensureInitialized(component);
    }
}
