package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.a;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.providers.b;

/**
 * Each get() builds a new LogMessagesApi from whatever repository the provider returns at that
 * moment.
 */
public final class LogMessagesApi_Factory implements b {
    private final a lsdkDatabaseProvider;

    public LogMessagesApi_Factory(a valueProvider) {
        this.lsdkDatabaseProvider = valueProvider;
    }

    @Override
    public LogMessagesApi get() {
        // The cast throws ClassCastException if the provider yields anything other than an
        // LsdkDataRepository.
        return newInstance((LsdkDataRepository) this.lsdkDatabaseProvider.get());
    }

    public static LogMessagesApi_Factory create(a valueProvider) {
        return new LogMessagesApi_Factory(valueProvider);
    }

    public static LogMessagesApi newInstance(LsdkDataRepository adapter) {
        return new LogMessagesApi(adapter);
    }
}
