package com.raltevo.android.vhbuildertools.repository;

import android.content.Context;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.ph.AppLifecycleManager;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.receivers.ScreenStateReceiver;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow;
import com.raltevo.android.vhbuildertools.sync.BehaviourManager;
import com.raltevo.android.vhbuildertools.sync.BluetoothStateManager;
import com.raltevo.android.vhbuildertools.sync.CrashDetector;
import com.raltevo.android.vhbuildertools.sync.LocationProvidersReceiver;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds one of six SDK managers from five providers, chosen by index. The providers come in the
 * order the caller lists them, not the constructor's, so each case names what it reads where.
 */
public final class RepositoryFactory implements ScopedProvider {
    public final int index;
    public final ValueProvider first, second, third, fourth, fifth;

    public RepositoryFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
            ValueProvider fifth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object get() {
        switch (index) {
            // logger, context, repository, serializer, scope
            case 1:
                return new BluetoothStateManager((Context) second.get(), (JsonSerializer) fourth.get(),
                        (LsdkDataRepository) third.get(), (SdkLogger) first.get(), (CoroutineScope) fifth.get());
            // context, scope, logger, repository, serializer
            case 2:
                return new LocationProvidersReceiver((Context) first.get(), (JsonSerializer) fifth.get(),
                        (LsdkDataRepository) fourth.get(), (SdkLogger) third.get(), (CoroutineScope) second.get());
            // repository, serializer, logger, crash limit window, scope
            case 3:
                return new CrashDetector((LsdkDataRepository) first.get(), (JsonSerializer) second.get(),
                        (SdkLogger) third.get(), (CrashLimitWindow) fourth.get(), (CoroutineScope) fifth.get());
            // logger, context, repository, serializer; the scope is resolved but not passed on
            case 4: {
                BehaviourManager manager = new BehaviourManager((Context) second.get(), (JsonSerializer) fourth.get(),
                        (LsdkDataRepository) third.get(), (SdkLogger) first.get());
                CoroutineScope scope = (CoroutineScope) fifth.get();
                return manager;
            }
            // logger, context, repository, scope, serializer
            case 5:
                return new ScreenStateReceiver((Context) second.get(), (JsonSerializer) fifth.get(),
                        (LsdkDataRepository) third.get(), (SdkLogger) first.get(), (CoroutineScope) fourth.get());
            // logger, scope, repository, context, dispatcher
            default:
                return new AppLifecycleManager((SdkLogger) first.get(), (CoroutineScope) second.get(),
                        (LsdkDataRepository) third.get(), (Context) fourth.get(), (CoroutineDispatcher) fifth.get());
        }
    }
}
