package eu.obvavik.lsdk.database;

import com.raltevo.android.vhbuildertools.database.CrashConverters;
import com.raltevo.android.vhbuildertools.database.CrashDao;
import com.raltevo.android.vhbuildertools.database.CrashDataAccess;
import com.raltevo.android.vhbuildertools.database.CrashDataAccessApi;
import com.raltevo.android.vhbuildertools.database.CrashRepository;
import com.raltevo.android.vhbuildertools.database.CrashesMigration;
import com.raltevo.android.vhbuildertools.database.DaoRegistry;
import com.raltevo.android.vhbuildertools.database.EventDao;
import com.raltevo.android.vhbuildertools.database.EventDaos;
import com.raltevo.android.vhbuildertools.database.LsdkDao;
import com.raltevo.android.vhbuildertools.database.TagDao;
import com.raltevo.android.vhbuildertools.database.TripDao;
import com.raltevo.android.vhbuildertools.h5.k0;
import com.raltevo.android.vhbuildertools.h5.l;
import com.raltevo.android.vhbuildertools.h5.x;
import com.raltevo.android.vhbuildertools.m5.b;
import com.raltevo.android.vhbuildertools.m5.d;
import com.raltevo.android.vhbuildertools.m5.f;
import com.raltevo.android.vhbuildertools.n5.i;
import com.raltevo.android.vhbuildertools.w5.d0;
import com.raltevo.android.vhbuildertools.w5.f0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LsdkRoomDatabase_Impl extends LsdkRoomDatabase {

    public volatile CrashRepository crashRepository;

    public volatile EventDao eventDao;

    public volatile DaoRegistry daoRegistry;

    public volatile TripDao tripDao;

    public volatile CrashDao crashDao;

    public volatile TagDao tagDao;

    public volatile CrashConverters crashConverters;

    public volatile CrashDataAccess crashDataAccess;

    public volatile EventDaos eventDaos;

    @Override
    public final void clearAllTables() {
        // Room throws here when this is called on the main thread, so callers must run it on a
        // background thread.
        assertNotMainThread();
        b database = ((i) getOpenHelper()).a();
        try {
            // All deletes share one transaction, so either every table is emptied or none is.
            beginTransaction();
            // Any table added to the schema needs a DELETE here and its name in
            // createInvalidationTracker, or it survives a clear and goes untracked.
            database.o("DELETE FROM `lsdk_events`");
            database.o("DELETE FROM `lsdk_trips`");
            database.o("DELETE FROM `lsdk_distractions`");
            database.o("DELETE FROM `lsdk_feedbacks`");
            database.o("DELETE FROM `logmessages`");
            database.o("DELETE FROM `lsdk_tags`");
            database.o("DELETE FROM `lsdk_crashes`");
            database.o("DELETE FROM `lsdk_sensor_events`");
            database.o("DELETE FROM `lsdk_crash_enrichments`");
            setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws. Without setTransactionSuccessful the transaction
            // rolls back, but the checkpoint and VACUUM below still run.
            endTransaction();
            // A full WAL checkpoint moves the write-ahead log into the main file. Only that side
            // effect is needed, so the result is closed at once.
            database.N("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.Y()) {
                // VACUUM rebuilds the file to give back the space freed by the deletes. SQLite
                // rejects VACUUM inside an open transaction.
                database.o("VACUUM");
            }
        }
    }

    @Override
    public final x createInvalidationTracker() {
        // These nine table names must stay in step with clearAllTables. A table left out here does
        // not trigger invalidation when it changes.
        return new x(this, new HashMap(0), new HashMap(0), "lsdk_events", "lsdk_trips", "lsdk_distractions", "lsdk_feedbacks", "logmessages", "lsdk_tags", "lsdk_crashes", "lsdk_sensor_events", "lsdk_crash_enrichments");
    }

    @Override
    public final f createOpenHelper(l configuration) {
        return configuration.c.a(new d(configuration.a, configuration.b, new k0(configuration, new f0(this), "0e3ef3bf4748e221b45ff7fdbafe330d", "054fb53b561fe0915d31473d79ab2407"), false, false));
    }

    @Override
    public final CrashConverters getSensorPayloadDao() {
        // Double-checked lazy creation: the volatile read skips the lock once the DAO exists, and
        // the re-check under the lock ensures only one instance per database.
        if (this.crashConverters != null) {
            return this.crashConverters;
        }
        synchronized (this) {
            if (this.crashConverters == null) {
                this.crashConverters = new CrashConverters(this);
            }
            return this.crashConverters;
        }
    }

    @Override
    public final EventDaos getEventDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.eventDaos != null) {
            return this.eventDaos;
        }
        synchronized (this) {
            if (this.eventDaos == null) {
                this.eventDaos = new EventDaos(this);
            }
            return this.eventDaos;
        }
    }

    @Override
    public final DaoRegistry getVehicleDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.daoRegistry != null) {
            return this.daoRegistry;
        }
        synchronized (this) {
            if (this.daoRegistry == null) {
                this.daoRegistry = new DaoRegistry(this);
            }
            return this.daoRegistry;
        }
    }

    @Override
    public final CrashRepository getSetupDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.crashRepository != null) {
            return this.crashRepository;
        }
        synchronized (this) {
            if (this.crashRepository == null) {
                this.crashRepository = new CrashRepository(this);
            }
            return this.crashRepository;
        }
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // A new list is built on each call and the map argument is ignored. Entries are returned
        // in the order added, so the two CrashesMigration entries sit between d0(16) and d0(17).
        ArrayList arrayList = new ArrayList();
        arrayList.add(new d0(12));
        arrayList.add(new d0(13));
        arrayList.add(new d0(14));
        arrayList.add(new d0(15));
        arrayList.add(new d0(16));
        arrayList.add(new CrashesMigration(0));
        arrayList.add(new CrashesMigration(1));
        arrayList.add(new d0(17));
        arrayList.add(new d0(18));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty set: no auto-migration spec has to be supplied by the caller.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every listed type maps to an immutable empty list, meaning none of them requires a type
        // converter.
        HashMap map = new HashMap();
        map.put(CrashRepository.class, Collections.emptyList());
        map.put(EventDao.class, Collections.emptyList());
        map.put(DaoRegistry.class, Collections.emptyList());
        map.put(TripDao.class, Collections.emptyList());
        map.put(CrashDao.class, Collections.emptyList());
        map.put(TagDao.class, Collections.emptyList());
        map.put(LsdkDao.class, Collections.emptyList());
        map.put(CrashDataAccessApi.class, Collections.emptyList());
        map.put(EventDaos.class, Collections.emptyList());
        return map;
    }

    @Override
    public final TripDao getFuelDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.tripDao != null) {
            return this.tripDao;
        }
        synchronized (this) {
            if (this.tripDao == null) {
                this.tripDao = new TripDao(this);
            }
            return this.tripDao;
        }
    }

    @Override
    public final CrashDao getAccountDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.crashDao != null) {
            return this.crashDao;
        }
        synchronized (this) {
            if (this.crashDao == null) {
                this.crashDao = new CrashDao(this);
            }
            return this.crashDao;
        }
    }

    @Override
    public final CrashDataAccess getDeviceDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.crashDataAccess != null) {
            return this.crashDataAccess;
        }
        synchronized (this) {
            if (this.crashDataAccess == null) {
                this.crashDataAccess = new CrashDataAccess(this);
            }
            return this.crashDataAccess;
        }
    }

    @Override
    public final EventDao getTripDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new EventDao(this);
            }
            return this.eventDao;
        }
    }

    @Override
    public final TagDao getSyncDao() {
        // Same double-checked lazy creation as getSensorPayloadDao.
        if (this.tagDao != null) {
            return this.tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new TagDao(this);
            }
            return this.tagDao;
        }
    }

    // Static accessors for the inherited callback list and database fields.
    public static List getCallbacks(LsdkRoomDatabase_Impl impl) {
        // All three accessors return the same inherited list object rather than a copy, so a
        // change made through one is seen through the others.
        return impl.mCallbacks;
    }

    public static void setDatabase(LsdkRoomDatabase_Impl impl, com.raltevo.android.vhbuildertools.n5.b database) {
        // Overwrites the inherited database handle directly, with no check; a null is stored as
        // given.
        impl.mDatabase = database;
    }

    public static List getCallbackList(LsdkRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getRegisteredCallbacks(LsdkRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }
}
