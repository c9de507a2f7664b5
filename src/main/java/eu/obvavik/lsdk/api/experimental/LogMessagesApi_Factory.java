/*
 * Delivers LogMessagesApi objects from a stored provider. get resolves the provider, casts the
 * value to LsdkDataRepository and hands it to newInstance, which only calls the constructor. Each
 * call yields a new instance, and a value of another type fails the cast with ClassCastException.
 */
package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;

public final class LogMessagesApi_Factory implements ScopedProvider {
    private final ValueProvider lsdkDatabaseProvider;

    public LogMessagesApi_Factory(ValueProvider valueProvider) {
        this.lsdkDatabaseProvider = valueProvider;
    }

    @Override
    public LogMessagesApi get() {
        return newInstance((LsdkDataRepository) this.lsdkDatabaseProvider.get());
    }

    public static LogMessagesApi_Factory create(ValueProvider valueProvider) {
        return new LogMessagesApi_Factory(valueProvider);
    }

    public static LogMessagesApi newInstance(LsdkDataRepository adapter) {
        return new LogMessagesApi(adapter);
    }
}
