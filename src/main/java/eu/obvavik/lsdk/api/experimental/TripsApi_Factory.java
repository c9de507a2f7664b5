/*
 * Produces TripsApi instances from two providers, a data repository and a Room database. The
 * constructor and create only store them; get resolves both and hands them to newInstance, which
 * calls the TripsApi constructor.
 */
package eu.obvavik.lsdk.api.experimental;

import com.raltevo.android.vhbuildertools.provider.ValueProvider;
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.providers.ScopedProvider;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

public final class TripsApi_Factory implements ScopedProvider {
    private final ValueProvider lsdkDatabaseProvider;
    private final ValueProvider lsdkRoomDatabaseProvider;

    public TripsApi_Factory(ValueProvider lsdkDatabaseProvider, ValueProvider lsdkRoomDatabaseProvider) {
        this.lsdkDatabaseProvider = lsdkDatabaseProvider;
        this.lsdkRoomDatabaseProvider = lsdkRoomDatabaseProvider;
    }

    @Override
    public TripsApi get() {
        // The repository provider is read before the database provider. Both parameters are
        // ValueProvider, so swapping them at create compiles but fails here with
        // ClassCastException.
        return newInstance((LsdkDataRepository) this.lsdkDatabaseProvider.get(), (LsdkRoomDatabase) this.lsdkRoomDatabaseProvider.get());
    }

    public static TripsApi_Factory create(ValueProvider lsdkDatabaseProvider, ValueProvider lsdkRoomDatabaseProvider) {
        return new TripsApi_Factory(lsdkDatabaseProvider, lsdkRoomDatabaseProvider);
    }

    public static TripsApi newInstance(LsdkDataRepository adapter, LsdkRoomDatabase database) {
        return new TripsApi(adapter, database);
    }
}
