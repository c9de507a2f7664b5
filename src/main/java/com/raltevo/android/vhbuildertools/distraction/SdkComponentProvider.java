/*
 * A factory whose get() builds one of two results, chosen by which constructor created it: a
 * TripManager assembled from fourteen provider values, or a set of thirteen PermissionedFeature
 * components. The field names do not describe what each provider supplies; each slot's real type
 * comes only from the cast applied in get(), and that type differs between the two modes. Every
 * get() call asks each provider again, so whether a fresh object comes back each time depends on
 * those providers. Constructor arguments must be wired in the order get() reads them, because a
 * mismatch is only discovered when get() casts.
 */
package com.raltevo.android.vhbuildertools.distraction;

import android.content.Context;

import com.raltevo.android.vhbuildertools.config2.t4;
import com.raltevo.android.vhbuildertools.core.LsdkSensors;
import kotlinx.coroutines.CoroutineScope;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.devicestate.AudioOutputDetector;
import com.raltevo.android.vhbuildertools.devicestate.BluetoothDetector;
import com.raltevo.android.vhbuildertools.devicestate.CallStateDetector;
import com.raltevo.android.vhbuildertools.devicestate.CarUiMonitor;
import com.raltevo.android.vhbuildertools.devicestate.PhoneCallMonitor;
import com.raltevo.android.vhbuildertools.devicestate.ScreenLockMonitor;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.receivers.ScreenStateReceiver;
import com.raltevo.android.vhbuildertools.receivers.ShutdownReceiver;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage;
import com.raltevo.android.vhbuildertools.sync.ActivityTransitionManager;
import com.raltevo.android.vhbuildertools.sync.AnalyticsLogger;
import com.raltevo.android.vhbuildertools.sync.ForegroundServiceManager;
import com.raltevo.android.vhbuildertools.sync.HybridDetectorManager;
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver;
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager;
import com.raltevo.android.vhbuildertools.sync.RemoteParametersManager;
import com.raltevo.android.vhbuildertools.sync.PermissionedFeature;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;
import com.raltevo.android.vhbuildertools.sync.StillTimeoutChecker;
import com.raltevo.android.vhbuildertools.sync.TripBatteryGuard;

import java.util.Set;

import kotlin.collections.SetsKt;

// Helper class to provide SDK components
public final class SdkComponentProvider implements ScopedProvider {

    /**
     * Declared as Object because the two constructors store different types here: a ValueProvider
     * in the trip-manager mode and a ColumnRenameSpec in the set mode; only mode 0 reads it,
     * casting it back to ValueProvider.
     */
    public final Object configSource;
    /**
     * The same field means different things per mode, for example settingsProvider must yield an
     * SdkLogger in mode 0 but an ActivityTransitionManager in mode 1.
     */
    public final ValueProvider settingsProvider;
    public final ValueProvider trackerProvider;
    public final ValueProvider accountProvider;
    public final ValueProvider userProvider;
    public final ValueProvider tripProvider;
    public final ValueProvider vehicleProvider;
    public final ValueProvider deviceProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider storageProvider;
    public final ValueProvider locationProvider;
    public final ValueProvider bleProvider;
    public final ValueProvider sessionProvider;
    // 0 builds the trip manager, 1 builds the set of SDK components
    public final int stateIndex;

    /**
     * Trip-manager constructor: its argument order matches the order of TripManager's constructor
     * parameters, with configSource last, supplying the LocationProvidersReceiver.
     */
    public SdkComponentProvider(ValueProvider settingsProvider, ValueProvider trackerProvider,
                                ValueProvider accountProvider, ValueProvider userProvider,
                                ValueProvider tripProvider, ValueProvider vehicleProvider,
                                ValueProvider deviceProvider, ScopedProvider contextProvider,
                                ValueProvider networkProvider, ValueProvider storageProvider,
                                ValueProvider locationProvider, ValueProvider bleProvider,
                                ValueProvider sessionProvider, ValueProvider configSource) {
        this.stateIndex = 0;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.accountProvider = accountProvider;
        this.userProvider = userProvider;
        this.tripProvider = tripProvider;
        this.vehicleProvider = vehicleProvider;
        this.deviceProvider = deviceProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.locationProvider = locationProvider;
        this.bleProvider = bleProvider;
        this.sessionProvider = sessionProvider;
        this.configSource = configSource;
    }

    /**
     * Set-mode constructor: configSource comes first here, and the remaining thirteen providers
     * feed the thirteen set components in argument order.
     */
    public SdkComponentProvider(ColumnRenameSpec configSource, ValueProvider settingsProvider,
                         ValueProvider trackerProvider, ValueProvider accountProvider,
                         ValueProvider userProvider, ValueProvider tripProvider,
                         ValueProvider vehicleProvider, ValueProvider deviceProvider,
                         ValueProvider contextProvider, ValueProvider networkProvider,
                         ValueProvider storageProvider, ValueProvider locationProvider,
                         ValueProvider bleProvider, ValueProvider sessionProvider) {
        this.stateIndex = 1;
        this.configSource = configSource;
        this.settingsProvider = settingsProvider;
        this.trackerProvider = trackerProvider;
        this.accountProvider = accountProvider;
        this.userProvider = userProvider;
        this.tripProvider = tripProvider;
        this.vehicleProvider = vehicleProvider;
        this.deviceProvider = deviceProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.locationProvider = locationProvider;
        this.bleProvider = bleProvider;
        this.sessionProvider = sessionProvider;
    }
    @Override
    public final Object get() {
        // Only 0 and 1 are ever assigned by the constructors; any value other than 0 takes the
        // default branch.
        switch (this.stateIndex) {
            case 0:
                // Each provider value is cast unchecked, so a provider placed in the wrong slot
                // fails with ClassCastException here on the first get(), not at construction.
                return new TripManager(
                    (SdkLogger) settingsProvider.get(),
                    (LsdkDataRepository) trackerProvider.get(),
                    (LsdkSensors) accountProvider.get(),
                    (CoroutineScope) userProvider.get(),
                    (ActivityTransitionManager) tripProvider.get(),
                    (ForegroundServiceManager) vehicleProvider.get(),
                    (StillTimeoutChecker) deviceProvider.get(),
                    (Context) contextProvider.get(),
                    (JsonSerializer) networkProvider.get(),
                    (LsdkLocalStorage) storageProvider.get(),
                    (TripBatteryGuard) locationProvider.get(),
                    (HybridDetectorManager) bleProvider.get(),
                    (PingRescheduleManager) sessionProvider.get(),
                    (LocationProvidersReceiver) ((ValueProvider)configSource).get()
                );
            default:
                // Components are fetched in this order; the set lists them in a different one
                ActivityTransitionManager activityTransitionManager = (ActivityTransitionManager) settingsProvider.get();
                ForegroundServiceManager foregroundServiceManager = (ForegroundServiceManager) trackerProvider.get();
                ShutdownReceiver shutdownReceiver = (ShutdownReceiver) accountProvider.get();
                ScreenStateReceiver screenStateReceiver = (ScreenStateReceiver) userProvider.get();
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) tripProvider.get();
                SensorSyncManager sensorSyncManager = (SensorSyncManager) vehicleProvider.get();
                // Fetched seventh, yet placed last in the array; Kotlin's setOf keeps insertion
                // order, so iteration over the returned set yields this component last.
                RemoteParametersManager remoteParametersManager = (RemoteParametersManager) deviceProvider.get();
                AudioOutputDetector audioOutputDetector = (AudioOutputDetector) contextProvider.get();
                CarUiMonitor carUiMonitor = (CarUiMonitor) networkProvider.get();
                CallStateDetector callStateDetector = (CallStateDetector) storageProvider.get();
                PhoneCallMonitor phoneCallMonitor = (PhoneCallMonitor) locationProvider.get();
                ScreenLockMonitor screenLockMonitor = (ScreenLockMonitor) bleProvider.get();
                BluetoothDetector bluetoothDetector = (BluetoothDetector) sessionProvider.get();
                // The array literal compiles only because every one of these types is a
                // PermissionedFeature. If two providers return equal objects, setOf keeps one of
                // them and the set holds fewer than thirteen elements.
                Set<PermissionedFeature> set = SetsKt.setOf(new PermissionedFeature[]{
                        activityTransitionManager,
                        foregroundServiceManager,
                        shutdownReceiver,
                        screenStateReceiver,
                        analyticsLogger,
                        sensorSyncManager,
                        audioOutputDetector,
                        carUiMonitor,
                        callStateDetector,
                        phoneCallMonitor,
                        screenLockMonitor,
                        bluetoothDetector,
                        remoteParametersManager
                });
                // The set is passed to t4.p before it is returned, so this call runs on every
                // get() in this mode.
                t4.p(set);
                return set;
        }
    }
}
