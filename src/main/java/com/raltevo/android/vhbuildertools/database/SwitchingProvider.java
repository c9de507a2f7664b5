/*
 * Builds one of eight object types in get(), choosing the type by index and calling all four
 * ValueProviders for constructor arguments. Every call constructs a new instance; nothing is
 * cached here. Each provider result is cast to the type its constructor needs, so a provider wired
 * to the wrong type only shows up as a ClassCastException when get() is called.
 */
package com.raltevo.android.vhbuildertools.database;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.raltevo.android.vhbuildertools.devicestate.AudioOutputDetector;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Retrofit;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;
import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.receivers.ShutdownReceiver;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer;
import com.raltevo.android.vhbuildertools.session.MessageSender;
import com.raltevo.android.vhbuildertools.session.SessionManager;
import com.raltevo.android.vhbuildertools.storage.CrashLimitWindow;
import com.raltevo.android.vhbuildertools.storage.LsdkLocalStorage;
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage;
import com.raltevo.android.vhbuildertools.sync.NotificationStateReporter;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;
import eu.obvavik.lsdk.utils.SessionHandler;

public final class SwitchingProvider implements ScopedProvider {
    /**
     * Values 0 to 6 pick a specific type; any other value, negative ones included, builds
     * LsdkLocalStorage.
     */
    public final int index;
    /**
     * What each provider must yield depends on index: for index 1 the first gives a
     * CoroutineScope, for index 0 an SdkLogger.
     */
    public final ValueProvider firstProvider, secondProvider, thirdProvider, fourthProvider;

    public SwitchingProvider(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, int index) {
        this.index = index;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
    }

    @Override // com.raltevo.android.vhbuildertools.provider.ValueProvider
    public final Object get() {
        int i = this.index;
        ValueProvider fourth = this.fourthProvider;
        ValueProvider third = this.thirdProvider;
        ValueProvider second = this.secondProvider;
        ValueProvider first = this.firstProvider;
        // Each case calls the providers from first to fourth, since Java evaluates arguments left
        // to right, so any work done while resolving them happens in that order.
        switch (i) {
            case 0:
                return new LsdkDataRepository((SdkLogger) first.get(), (LsdkRoomDatabase) second.get(), (LsdkLocalStorage) third.get(), (JsonSerializer) fourth.get());
            case 1:
                return new SdkLogger((CoroutineScope) first.get(), (LsdkRoomDatabase) second.get(), (Context) third.get(), (SharedPreferences) fourth.get());
            case 2:
                return new NotificationStateReporter((SdkLogger) first.get(), (Context) second.get(), (LsdkDataRepository) third.get(), (NotificationManager) fourth.get());
            // first.get() and its cast still run, so a first provider of the wrong type fails here
            // even though its value is dropped.
            case 3: {
                // The logger is resolved but not passed on.
                SdkLogger logger = (SdkLogger) first.get();
                return new ShutdownReceiver((Context) second.get(), (LsdkDataRepository) third.get(), (CoroutineScope) fourth.get());
            }
            case 4: {
                // The logger is resolved but not passed on.
                SdkLogger logger = (SdkLogger) first.get();
                return new AudioOutputDetector((Context) second.get(), (LsdkDataRepository) third.get(), (AudioManager) fourth.get());
            }
            case 5: {
                // The HTTP client is resolved but not passed on.
                Retrofit httpClient = (Retrofit) first.get();
                return new SessionManager((MessageSender) second.get(), (UserSessionStorage) third.get(), (SessionHandler) fourth.get());
            }
            // Here the logger comes from the fourth provider, not from the first as in cases 0 and
            // 2.
            case 6:
                return new CrashLimitWindow((SharedPreferences) first.get(), (LsdkDataRepository) second.get(), (CoroutineScope) third.get(), (SdkLogger) fourth.get());
            default:
                return new LsdkLocalStorage((SharedPreferences) first.get(), (Context) second.get(), (SdkLogger) third.get(), (JsonSerializer) fourth.get());
        }
    }
}
