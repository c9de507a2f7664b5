/*
 * Builds one of two uploaders on demand from eight injected value providers and a selector fixed
 * at construction. The constructor only stores the providers. Each get() call resolves all eight
 * in field order and constructs a new object, so two calls never return the same instance.
 */
package com.raltevo.android.vhbuildertools.api;

import android.content.Context;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.session.SessionManager;
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage;
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage;
import com.raltevo.android.vhbuildertools.sync.CrashSyncManager;
import com.raltevo.android.vhbuildertools.sync.SensorSyncManager;

/**
 * The two uploaders that take the same eight dependencies in the same order (logger, context,
 * repository, serializer, session manager, local storage, user session, sensor sync manager):
 * index 1 builds the CrashSyncManager, any other value the FirehoseUploader.
 */
public final class ApiFactory implements ScopedProvider {
    public final int index;
    /**
     * The names give only position: the nth argument feeds the nth constructor parameter.
     * Providers wired in another order still compile, but get() fails on a cast once one of them
     * yields an object of the wrong type.
     */
    public final ValueProvider first, second, third, fourth, fifth, sixth, seventh, eighth;

    public ApiFactory(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
            ValueProvider fifth, ValueProvider sixth, ValueProvider seventh, ValueProvider eighth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    @Override
    public final Object get() {
        // If a provider throws here, get() stops before either uploader is built. Both branches
        // need all eight values, so resolving them before the index test wastes nothing.
        SdkLogger logger = (SdkLogger) first.get();
        Context context = (Context) second.get();
        LsdkDataRepository repository = (LsdkDataRepository) third.get();
        JsonSerializer serializer = (JsonSerializer) fourth.get();
        SessionManager sessionManager = (SessionManager) fifth.get();
        LsdkLocalStorage localStorage = (LsdkLocalStorage) sixth.get();
        UserSessionStorage userSession = (UserSessionStorage) seventh.get();
        SensorSyncManager sensorSync = (SensorSyncManager) eighth.get();
        // Only the exact value 1 selects this branch; 0, 2 and negative indexes all reach the
        // final return.
        if (index == 1) {
            return new CrashSyncManager(logger, context, repository, serializer, sessionManager, localStorage,
                    userSession, sensorSync);
        }
        return new FirehoseUploader(logger, context, repository, serializer, sessionManager, localStorage,
                userSession, sensorSync);
    }
}
