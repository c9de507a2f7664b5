/*
 * Builds one of two sync components from eleven provider slots. The first four slots always supply
 * the shared context, repository, serializer and logger. The other seven are cast to whatever the
 * chosen constructor needs, so the same slot means a different dependency for each index. Every
 * get() resolves all eleven providers and constructs a fresh object, and nothing is cached here.
 */
package com.raltevo.android.vhbuildertools.servicegroup;

import android.content.Context;
import android.hardware.SensorManager;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.storage.SmartphoneCrashStorage;
import com.raltevo.android.vhbuildertools.sync.BluetoothStateManager;
import com.raltevo.android.vhbuildertools.sync.CrashDetector;
import com.raltevo.android.vhbuildertools.sync.CrashSyncManager;
import com.raltevo.android.vhbuildertools.sync.EmptyHolder;
import com.raltevo.android.vhbuildertools.sync.ForceSyncController;
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver;
import com.raltevo.android.vhbuildertools.sync.MotionSensorsUploader;
import com.raltevo.android.vhbuildertools.sync.NotificationStateReporter;
import com.raltevo.android.vhbuildertools.sync.PermissionChecker;
import com.raltevo.android.vhbuildertools.sync.PingRescheduleManager;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;
import com.raltevo.android.vhbuildertools.sync.TripCsvWriter;

import kotlinx.coroutines.CoroutineScope;

/**
 * Eleven providers, all starting with context, repository, serializer and logger, in the
 * constructor's order: index 2 builds the ForceSyncController, any other value the
 * SensorSyncManager.
 */
public final class ServiceGroupFactory implements ScopedProvider {
    /**
     * Read only in get(). Exactly 2 selects ForceSyncController, and every other value, including
     * 0 or a negative, falls through to SensorSyncManager.
     */
    public final int index;
    public final ValueProvider first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh;

    /**
     * Providers are only stored here. None is resolved until get(), so creating the factory builds
     * no dependency.
     */
    public ServiceGroupFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
            ValueProvider fifth, ValueProvider sixth, ValueProvider seventh, ValueProvider eighth, ValueProvider ninth,
            ValueProvider tenth, ValueProvider eleventh, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
    }

    /**
     * Each call returns a new instance, so a caller that needs one shared object has to keep it
     * itself.
     */
    @Override
    public final Object get() {
        // The shared four are fetched before the branch, so both paths resolve them in the same
        // order. A provider of the wrong type fails here with a ClassCastException.
        Context context = (Context) first.get();
        LsdkDataRepository repository = (LsdkDataRepository) second.get();
        JsonSerializer serializer = (JsonSerializer) third.get();
        SdkLogger logger = (SdkLogger) fourth.get();
        // For example, index 2 casts fifth to FirehoseUploader, while index 0 casts that same slot
        // to EmptyHolder. A slot wired for the other branch throws on its cast.
        if (index == 2) {
            return new ForceSyncController(context, repository, serializer, logger, (FirehoseUploader) fifth.get(),
                    (BluetoothStateManager) sixth.get(), (LocationProvidersReceiver) seventh.get(),
                    (PermissionChecker) eighth.get(), (NotificationStateReporter) ninth.get(),
                    (CrashSyncManager) tenth.get(), (PingRescheduleManager) eleventh.get());
        }
        return new SensorSyncManager(context, repository, serializer, logger, (EmptyHolder) fifth.get(),
                (MotionSensorsUploader) sixth.get(), (CrashDetector) seventh.get(), (TripCsvWriter) eighth.get(),
                (CoroutineScope) ninth.get(), (SmartphoneCrashStorage) tenth.get(), (SensorManager) eleventh.get());
    }
}
