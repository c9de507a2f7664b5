/*
 * Builds one of three managers from six providers, chosen by factoryType: 0 gives
 * PingRescheduleManager, 1 gives TripCsvWriter, and any other value gives CrashEventManager. Each
 * get() call constructs a new instance and calls every provider once, in slot order, casting each
 * result to the type the chosen constructor expects. A provider bound to the wrong type for the
 * chosen factoryType fails with ClassCastException at get() time, not at construction.
 */
package com.raltevo.android.vhbuildertools.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.storage.StorageManager;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage;
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage;

public final class ManagerFactory implements com.raltevo.android.vhbuildertools.providers.ScopedProvider {
    /**
     * Fixed at construction; the same six provider slots carry different dependency types
     * depending on this value.
     */
    public final int factoryType;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider contextProvider;
    /**
     * Slot roles by factoryType: second is SharedPreferences for 0 and SdkLogger otherwise; third
     * is SdkLogger, StorageManager or LsdkDataRepository; fourth is CoroutineScope,
     * UserSessionStorage or LsdkLocalStorage.
     */
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider secondProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider thirdProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider fourthProvider;
    /**
     * Fifth is LsdkDataRepository for 0 and 1 and JsonSerializer otherwise; sixth is
     * JsonSerializer for 0 and 1 and CrashSyncManager otherwise.
     */
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider fifthProvider;
    public final com.raltevo.android.vhbuildertools.provider.ValueProvider sixthProvider;

    /**
     * contextProvider arrives as a ScopedProvider; in every branch it yields the Context passed as
     * the first constructor argument.
     */
    public ManagerFactory(com.raltevo.android.vhbuildertools.providers.ScopedProvider contextProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider secondProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider thirdProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider fourthProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider fifthProvider, com.raltevo.android.vhbuildertools.provider.ValueProvider sixthProvider, int factoryType) {
        this.factoryType = factoryType;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    // The meaning of each provider depends on which manager this factory builds.
    @Override
    public final Object get() {
        int type = this.factoryType;
        com.raltevo.android.vhbuildertools.provider.ValueProvider sixthProvider = this.sixthProvider;
        com.raltevo.android.vhbuildertools.provider.ValueProvider fifthProvider = this.fifthProvider;
        com.raltevo.android.vhbuildertools.provider.ValueProvider fourthProvider = this.fourthProvider;
        com.raltevo.android.vhbuildertools.provider.ValueProvider thirdProvider = this.thirdProvider;
        com.raltevo.android.vhbuildertools.provider.ValueProvider secondProvider = this.secondProvider;
        com.raltevo.android.vhbuildertools.provider.ValueProvider contextProvider = this.contextProvider;
        switch (type) {
            case 0: {
                Context context = (Context) contextProvider.get();
                SharedPreferences sharedPreferences = (SharedPreferences) secondProvider.get();
                SdkLogger sdkLogger = (SdkLogger) thirdProvider.get();
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) fourthProvider.get();
                LsdkDataRepository lsdkDataRepository = (LsdkDataRepository) fifthProvider.get();
                // The sixth provider is read inline as the last argument, so it is still called
                // after the other five.
                return new PingRescheduleManager(context, sharedPreferences, sdkLogger, coroutineScope, lsdkDataRepository, (JsonSerializer) sixthProvider.get());
            }
            case 1: {
                Context context2 = (Context) contextProvider.get();
                SdkLogger sdkLogger2 = (SdkLogger) secondProvider.get();
                StorageManager storageManager = (StorageManager) thirdProvider.get();
                UserSessionStorage userSessionStorage = (UserSessionStorage) fourthProvider.get();
                LsdkDataRepository lsdkDataRepository2 = (LsdkDataRepository) fifthProvider.get();
                return new TripCsvWriter(context2, sdkLogger2, storageManager, userSessionStorage, lsdkDataRepository2, (JsonSerializer) sixthProvider.get());
            }
            // Any factoryType other than 0 or 1, negative values included, reaches this branch, so
            // an unknown type builds a CrashEventManager without any error.
            default: {
                Context context3 = (Context) contextProvider.get();
                SdkLogger sdkLogger3 = (SdkLogger) secondProvider.get();
                LsdkDataRepository lsdkDataRepository3 = (LsdkDataRepository) thirdProvider.get();
                LsdkLocalStorage lsdkLocalStorage = (LsdkLocalStorage) fourthProvider.get();
                JsonSerializer jsonSerializer = (JsonSerializer) fifthProvider.get();
                return new CrashEventManager(context3, sdkLogger3, lsdkDataRepository3, lsdkLocalStorage, jsonSerializer, (CrashSyncManager) sixthProvider.get());
            }
        }
    }
}
