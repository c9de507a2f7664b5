package eu.obvavik.lsdk.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.raltevo.android.vhbuildertools.database.CrashConverters
import com.raltevo.android.vhbuildertools.database.CrashDao
import com.raltevo.android.vhbuildertools.database.CrashDataAccess
import com.raltevo.android.vhbuildertools.database.CrashRepository
import com.raltevo.android.vhbuildertools.database.DaoRegistry
import com.raltevo.android.vhbuildertools.database.EventDao
import com.raltevo.android.vhbuildertools.database.EventDaos
import com.raltevo.android.vhbuildertools.database.TagDao
import com.raltevo.android.vhbuildertools.database.TripDao

/**
 * Room generates this class and every abstract getter. Changing the entities needs a higher
 * version plus a migration, or opening an existing database fails.
 */
@Database(
    entities = [],
    version = 1,
    exportSchema = false
)
/**
 * Converters declared here apply to every entity and DAO of this database.
 */
@TypeConverters(EventIdConverters::class)
abstract class LsdkRoomDatabase : RoomDatabase() {
    abstract fun getVehicleDao(): DaoRegistry

    abstract fun getSetupDao(): CrashRepository

    abstract fun getTripDao(): EventDaos

    abstract fun getSyncDao(): TagDao

    abstract fun getDeviceDao(): EventDao

    abstract fun getSensorPayloadDao(): CrashConverters

    abstract fun getFuelDao(): TripDao

    abstract fun getEventDao(): CrashDao
    abstract fun getAccountDao() : CrashDataAccess
}
