/*
 * Supplies EventsApi objects from a provider of LsdkDataRepository. Storing the provider does no
 * work; each get call resolves it, casts the value and constructs a fresh EventsApi through
 * newInstance, which callers that already hold a repository can use directly.
 */
package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;

public final class EventsApi_Factory implements ScopedProvider {
    private final ValueProvider lsdkDatabaseProvider;

    public EventsApi_Factory(ValueProvider valueProvider) {
        this.lsdkDatabaseProvider = valueProvider;
    }

    @Override
    public EventsApi get() {
        return newInstance((LsdkDataRepository) this.lsdkDatabaseProvider.get());
    }

    public static EventsApi_Factory create(ValueProvider valueProvider) {
        return new EventsApi_Factory(valueProvider);
    }

    public static EventsApi newInstance(LsdkDataRepository adapter) {
        return new EventsApi(adapter);
    }
}
