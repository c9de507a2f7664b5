/*
 * Defines one Room database holding the DGTag, DGTConfiguration and DGTEvent tables and exposes
 * one DAO per table. It hands out a process-wide instance that is built lazily.
 */
package it.oblaza.dgtagframework.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import it.oblaza.dgtagframework.database.typeconverter.UUIDConverter
import it.oblaza.dgtagframework.model.DGTConfiguration
import it.oblaza.dgtagframework.model.DGTEvent
import it.oblaza.dgtagframework.model.DGTag

@Database(entities = [DGTag::class, DGTConfiguration::class, DGTEvent::class], version = 1)
@TypeConverters(UUIDConverter::class)
abstract class SdkDatabase : RoomDatabase() {
    abstract fun dgTagDao(): DGTagDao
    abstract fun configurationDao(): ConfigurationDao
    abstract fun eventDao(): EventDao

    companion object {

        @Volatile
        private var INSTANCE: SdkDatabase? = null

        private fun buildDatabase(context: Context): SdkDatabase {
            // Using the application context keeps the singleton from holding an Activity alive.
            val appContext = context.applicationContext
            val builder = Room.databaseBuilder(appContext, SdkDatabase::class.java, "dgtag-framework.db")
            return builder.build()
        }

        /**
         * Double-checked locking: the fast path reads INSTANCE without a lock. Only when it is
         * null does a caller lock and check again, so two racing callers build one database.
         */
        fun getInstance(context: Context): SdkDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

    }

}
