/*
 * Supplies DistractionsApi objects: create and the constructor only store one provider, and get
 * resolves it, casts the result to LsdkDataRepository and passes it to newInstance.
 */
package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;

public final class DistractionsApi_Factory implements ScopedProvider {
    private final ValueProvider lsdkDatabaseProvider;

    public DistractionsApi_Factory(ValueProvider valueProvider) {
        this.lsdkDatabaseProvider = valueProvider;
    }

    @Override
    public DistractionsApi get() {
        // Each call builds a new DistractionsApi, and a provider yielding a non-repository object
        // fails here with ClassCastException.
        return newInstance((LsdkDataRepository) this.lsdkDatabaseProvider.get());
    }

    public static DistractionsApi_Factory create(ValueProvider valueProvider) {
        return new DistractionsApi_Factory(valueProvider);
    }

    public static DistractionsApi newInstance(LsdkDataRepository adapter) {
        return new DistractionsApi(adapter);
    }
}
