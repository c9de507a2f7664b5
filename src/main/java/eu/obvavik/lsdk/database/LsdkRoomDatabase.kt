/*
 * Declares the SDK's Room database: the annotation lists nine entity classes as tables, and Room
 * generates the subclass that implements every abstract DAO getter, so an instance has to come
 * from Room's builder. The companion constant supplies the schema version.
 */
package eu.obvavik.lsdk.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.raltevo.android.vhbuildertools.database.CrashConverters
import com.raltevo.android.vhbuildertools.database.CrashDao
import com.raltevo.android.vhbuildertools.database.CrashDataAccess
import com.raltevo.android.vhbuildertools.database.CrashRepository
import com.raltevo.android.vhbuildertools.database.DaoRegistry
import com.raltevo.android.vhbuildertools.database.EventDao
import com.raltevo.android.vhbuildertools.database.EventDaos
import com.raltevo.android.vhbuildertools.database.TagDao
import com.raltevo.android.vhbuildertools.database.TripDao
import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkCrashEnrichment
import eu.obvavik.lsdk.api.models.LsdkDistraction
import eu.obvavik.lsdk.api.models.LsdkEvent
import eu.obvavik.lsdk.api.models.LsdkFeedback
import eu.obvavik.lsdk.api.models.LsdkLogMessage
import eu.obvavik.lsdk.api.models.LsdkTagInfo
import eu.obvavik.lsdk.api.models.LsdkTrip
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent

/**
 * Changing any listed entity changes the schema, and VERSION must then rise, or Room reports it
 * cannot verify data integrity when opening an existing database. exportSchema = false writes no
 * schema file.
 */
@Database(
    entities = [
        LsdkEvent::class, LsdkTrip::class, LsdkDistraction::class, LsdkFeedback::class, LsdkLogMessage::class,
        LsdkTagInfo::class, LsdkCrash::class, LsdkSensorEvent::class, LsdkCrashEnrichment::class,
    ],
    version = LsdkRoomDatabase.VERSION,
    exportSchema = false
)
abstract class LsdkRoomDatabase : RoomDatabase() {
    // Each getter is named after the table its DAO serves (lsdk_distractions, lsdk_events,
    // lsdk_trips, lsdk_tags, lsdk_sensor_events, lsdk_crashes, lsdk_feedbacks, logmessages,
    // lsdk_crash_enrichments), as the callers name them.
    abstract fun distractionDao(): DaoRegistry

    abstract fun eventDao(): CrashRepository

    abstract fun tripDao(): EventDao

    abstract fun tagDao(): TagDao

    abstract fun sensorEventDao(): CrashDataAccess

    abstract fun crashDao(): CrashConverters

    abstract fun feedbackDao(): TripDao

    abstract fun crashEnrichmentDao(): EventDaos
    abstract fun logMessageDao() : CrashDao

    companion object {
        /** The schema version the open helper creates and migrates to (crash table rebuild 25 -> 26, then two more steps). */
        const val VERSION = 28
    }
}
