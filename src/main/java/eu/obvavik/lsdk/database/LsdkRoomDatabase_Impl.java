/*
 * Implements a Room database over nine tables. Lazy accessors create each DAO-like object once
 * under a lock and cache it in a volatile field. clearAllTables empties every table in one
 * transaction and then compacts the file, and createInvalidationTracker registers the same nine
 * tables for change notifications. createOpenHelper wires the schema delegate into Room's open
 * helper. getAutoMigrations and getRequiredTypeConverters describe the version steps and converter
 * needs Room asks for, and the static methods at the end expose inherited fields to code holding
 * an instance.
 */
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
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LsdkRoomDatabase_Impl extends LsdkRoomDatabase {

    /**
     * Each of the nine volatile fields backs exactly one accessor below and stays null until that
     * accessor first runs. Because the fields are volatile, the unlocked first read in an accessor
     * sees either null or a fully constructed object.
     */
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
        // Room rejects this call on the main thread unless main-thread queries were allowed when
        // the database was built.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // All nine deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the transaction back,
            // so no table is left partly cleared.
            beginTransaction();
            database.execSQL("DELETE FROM `lsdk_events`");
            database.execSQL("DELETE FROM `lsdk_trips`");
            database.execSQL("DELETE FROM `lsdk_distractions`");
            database.execSQL("DELETE FROM `lsdk_feedbacks`");
            database.execSQL("DELETE FROM `logmessages`");
            database.execSQL("DELETE FROM `lsdk_tags`");
            database.execSQL("DELETE FROM `lsdk_crashes`");
            database.execSQL("DELETE FROM `lsdk_sensor_events`");
            database.execSQL("DELETE FROM `lsdk_crash_enrichments`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs after the transaction has ended and forces a full WAL checkpoint, which copies
            // logged pages into the main database file. The cursor is closed at once because only
            // the side effect matters.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction. If clearAllTables was called while an
            // outer transaction was open, the rows are still deleted but the file is not
            // compacted.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no view-to-table mappings. The
        // table names must match the nine tables cleared above, so a new table has to be added to
        // both lists before observers are notified about it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "lsdk_events", "lsdk_trips", "lsdk_distractions", "lsdk_feedbacks", "logmessages", "lsdk_tags", "lsdk_crashes", "lsdk_sensor_events", "lsdk_crash_enrichments");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the identity hash stored in the database with the first string when it
        // opens the database and refuses to open on a mismatch. Any schema change therefore needs
        // these strings and the delegate updated together.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, new RoomOpenHelper(configuration, new LsdkRoomOpenDelegate(this), "0e3ef3bf4748e221b45ff7fdbafe330d", "054fb53b561fe0915d31473d79ab2407"), false, false));
    }

    @Override
    public final CrashConverters crashDao() {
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
    public final EventDaos crashEnrichmentDao() {
        // Same double-checked lazy creation as crashDao.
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
    public final DaoRegistry distractionDao() {
        // Same double-checked lazy creation as crashDao.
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
    public final CrashRepository eventDao() {
        // Same double-checked lazy creation as crashDao.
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
        // in the order added, so the two CrashesMigration entries sit between LsdkAutoMigration(16) and LsdkAutoMigration(17).
        ArrayList arrayList = new ArrayList();
        arrayList.add(new LsdkAutoMigration(12));
        arrayList.add(new LsdkAutoMigration(13));
        arrayList.add(new LsdkAutoMigration(14));
        arrayList.add(new LsdkAutoMigration(15));
        arrayList.add(new LsdkAutoMigration(16));
        // The two CrashesMigration entries differ only in the integer passed, 0 and 1.
        arrayList.add(new CrashesMigration(0));
        arrayList.add(new CrashesMigration(1));
        arrayList.add(new LsdkAutoMigration(17));
        arrayList.add(new LsdkAutoMigration(18));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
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
    public final TripDao feedbackDao() {
        // Same double-checked lazy creation as crashDao.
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
    public final CrashDao logMessageDao() {
        // Same double-checked lazy creation as crashDao.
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
    public final CrashDataAccess sensorEventDao() {
        // Same double-checked lazy creation as crashDao.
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
    public final EventDao tripDao() {
        // Same double-checked lazy creation as crashDao.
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
    public final TagDao tagDao() {
        // Same double-checked lazy creation as crashDao.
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
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(LsdkRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    /**
     * Replaces the inherited database reference with the one passed in, without any locking.
     */
    public static void setDatabase(LsdkRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    /**
     * getCallbacks, getCallbackList and getRegisteredCallbacks all return the same inherited list
     * object rather than a copy, so a change made through one is seen through the others.
     */
    public static List getCallbackList(LsdkRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getRegisteredCallbacks(LsdkRoomDatabase_Impl impl) {
        return impl.mCallbacks;
    }
}
