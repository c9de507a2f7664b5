/*
 * Creates FeedbacksApi objects on request, holding only a provider until get resolves it into an
 * LsdkDataRepository and passes that to newInstance.
 */
package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;

public final class FeedbacksApi_Factory implements ScopedProvider {
    private final ValueProvider lsdkDatabaseProvider;

    public FeedbacksApi_Factory(ValueProvider valueProvider) {
        this.lsdkDatabaseProvider = valueProvider;
    }

    @Override
    public FeedbacksApi get() {
        // Nothing is cached: every call resolves the provider again and returns a new
        // FeedbacksApi.
        return newInstance((LsdkDataRepository) this.lsdkDatabaseProvider.get());
    }

    public static FeedbacksApi_Factory create(ValueProvider valueProvider) {
        return new FeedbacksApi_Factory(valueProvider);
    }

    public static FeedbacksApi newInstance(LsdkDataRepository adapter) {
        return new FeedbacksApi(adapter);
    }
}
