/*
 * Builds a RemoteParametersManager on each get() from nine value providers. Each provider is read
 * once per call, and its value is cast to the matching constructor parameter. The providers are
 * stored in the constructor's parameter order, so first must yield the SdkLogger and ninth the
 * CrashLimitWindow. A provider in the wrong position fails with ClassCastException at get(), not
 * at construction.
 */
package com.raltevo.android.vhbuildertools.managergroup;

import android.content.Context;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.session.SessionManager;
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow;
import com.raltevo.android.vhbuildertools.storage.SmartphoneCrashStorage;
import com.raltevo.android.vhbuildertools.sync.CrashDetector;
import com.raltevo.android.vhbuildertools.sync.RemoteParametersManager;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;

/**
 * Builds the RemoteParametersManager from nine providers in its constructor order. The graph only
 * uses index 1, so the index is kept but picks nothing else.
 */
public final class ManagerGroupFactory implements ScopedProvider {
    public final int index;
    /**
     * Each field holds the provider for one constructor argument, named by its position, first
     * through ninth.
     */
    public final ValueProvider first, second, third, fourth, fifth, sixth, seventh, eighth, ninth;

    public ManagerGroupFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
            ValueProvider fifth, ValueProvider sixth, ValueProvider seventh, ValueProvider eighth, ValueProvider ninth,
            int index) {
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
    }

    @Override
    public final Object get() {
        // Each call builds a new manager, running the providers' get() in argument order from
        // first to ninth. Any single-instance guarantee therefore comes from how these providers
        // are scoped, not from this factory.
        return new RemoteParametersManager((SdkLogger) first.get(), (Context) second.get(),
                (LsdkDataRepository) third.get(), (SessionManager) fourth.get(), (SensorSyncManager) fifth.get(),
                (CrashDetector) sixth.get(), (SmartphoneCrashStorage) seventh.get(), (JsonSerializer) eighth.get(),
                (CrashLimitWindow) ninth.get());
    }
}
