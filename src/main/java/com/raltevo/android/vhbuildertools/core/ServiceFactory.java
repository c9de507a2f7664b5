/*
 * Acts as one provider that builds a new object of one of six types, chosen by the index fixed at
 * construction. Each get call resolves all seven stored ValueProviders and casts their results to
 * the constructor parameter types for that index. The meaning of each provider slot therefore
 * changes with the index, and the caller must pass providers in the matching order. A provider
 * returning the wrong type fails with a ClassCastException only when get runs, not at
 * construction. Nothing here caches the built object, so every get call constructs a fresh
 * instance.
 */
package com.raltevo.android.vhbuildertools.core;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.AudioManager;

import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage;
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage;
import com.raltevo.android.vhbuildertools.devicestate.BluetoothDetector;
import com.raltevo.android.vhbuildertools.devicestate.TripDetectorImpl;
import com.raltevo.android.vhbuildertools.distraction.PhoneDistractionManager;
import com.raltevo.android.vhbuildertools.distraction.TripManager;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.session.SessionManager;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.sync.BatteryStateReceiver;
import com.raltevo.android.vhbuildertools.sync.CrashEnrichmentManager;
import com.raltevo.android.vhbuildertools.sync.CrashSyncManager;
import com.raltevo.android.vhbuildertools.sync.MotionSensorsUploader;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;
import com.raltevo.android.vhbuildertools.sync.StillTimeoutChecker;
import com.raltevo.android.vhbuildertools.sync.TripMonitor;

import java.util.List;

public final class ServiceFactory implements com.raltevo.android.vhbuildertools.providers.ScopedProvider {
    /**
     * The index sets the required type of each slot. For example, first must be a Context for
     * indices 1 to 3 but an SdkLogger for 0, 4 and the default case.
     */
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider first;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider second;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider third;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider fourth;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider fifth;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider sixth;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider seventh;
    /**
     * Values 0 to 4 pick a specific type. Any other value, including negatives, falls to the
     * BluetoothDetector branch.
     */
    public final int index;

    /**
     * Stores the providers without checking them, so a null provider only surfaces as a
     * NullPointerException on the first get.
     */
    public ServiceFactory(com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider2, com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider3, com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider4, com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider5, com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider6, com.raltevo.android.vhbuildertools.provider.ValueProvider valueProvider7, int index) {
        this.index = index;
        this.first = valueProvider;
        this.second = valueProvider2;
        this.third = valueProvider3;
        this.fourth = valueProvider4;
        this.fifth = valueProvider5;
        this.sixth = valueProvider6;
        this.seventh = valueProvider7;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Java evaluates constructor arguments left to right, so the providers are
                // resolved first through seventh in that order. The sixth result is cast to a raw
                // List.
                return new LsdkSensors((SdkLogger) this.first.get(), (kotlinx.coroutines.CoroutineScope) this.second.get(), (LsdkDataRepository) this.third.get(), (JsonSerializer) this.fourth.get(), (PhoneDistractionManager) this.fifth.get(), (List) this.sixth.get(), (TripMonitor) this.seventh.get());
            case 1:
                return new MotionSensorsUploader((Context) this.first.get(), (LsdkDataRepository) this.second.get(), (JsonSerializer) this.third.get(), (SdkLogger) this.fourth.get(), (SessionManager) this.fifth.get(), (LsdkLocalStorage) this.sixth.get(), (UserSessionStorage) this.seventh.get());
            case 2:
                return new CrashEnrichmentManager((Context) this.first.get(), (SdkLogger) this.second.get(), (LsdkDataRepository) this.third.get(), (LsdkLocalStorage) this.fourth.get(), (JsonSerializer) this.fifth.get(), (SensorSyncManager) this.sixth.get(), (CrashSyncManager) this.seventh.get());
            case 3:
                return new BatteryStateReceiver((Context) this.first.get(), (kotlinx.coroutines.CoroutineScope) this.second.get(), (SdkLogger) this.third.get(), (LsdkDataRepository) this.fourth.get(), (JsonSerializer) this.fifth.get(), (TripManager) this.sixth.get(), (kotlinx.coroutines.CoroutineDispatcher) this.seventh.get());
            case 4: {
                // Resolves each provider into a local first, keeping the same first-to-seventh
                // resolution order as the other cases.
                SdkLogger logger = (SdkLogger) this.first.get();
                LsdkDataRepository repository = (LsdkDataRepository) this.second.get();
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.third.get();
                List list = (List) this.fourth.get();
                TripDetectorImpl tripDetector = (TripDetectorImpl) this.fifth.get();
                StillTimeoutChecker stillTimeoutChecker = (StillTimeoutChecker) this.sixth.get();
                // The seventh provider is resolved but not passed to the monitor
                SensorSyncManager sensorSyncManager = (SensorSyncManager) this.seventh.get();
                return new TripMonitor(logger, repository, scope, list, tripDetector, stillTimeoutChecker);
            }
            default:
                // The seventh provider must yield a JsonSerializer, and only its getGson() result
                // reaches BluetoothDetector. A null serializer throws a NullPointerException at
                // this call.
                return new BluetoothDetector((SdkLogger) this.first.get(), (kotlinx.coroutines.CoroutineScope) this.second.get(), (Context) this.third.get(), (LsdkDataRepository) this.fourth.get(), (AudioManager) this.fifth.get(), (BluetoothManager) this.sixth.get(), ((JsonSerializer) this.seventh.get()).getGson());
        }
    }
}
