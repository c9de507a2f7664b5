/*
 * Creates storage objects for the SDK according to type. Types 0 and 1, and any value other than 0
 * to 2, each pass a different preferences name to f.a. The other arguments are a master key alias
 * from MasterKeys, the context, and the AES256_SIV and AES256_GCM schemes. Type 2 builds
 * LsdkRoomDatabase through Room with eight registered migrations. Every call first reads the
 * Context from contextProvider and creates a new object, so callers that need one shared instance
 * must keep the result.
 */
package com.raltevo.android.vhbuildertools.lsdkprovider

import android.content.Context

import androidx.security.crypto.MasterKeys

import androidx.room.Room
import com.raltevo.android.vhbuildertools.h5.a
import com.raltevo.android.vhbuildertools.h5.b
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers
import com.raltevo.android.vhbuildertools.database.DatabaseMigrations
import com.raltevo.android.vhbuildertools.l5.d
import com.raltevo.android.vhbuildertools.l5.e
import com.raltevo.android.vhbuildertools.l5.f

import eu.obvavik.lsdk.database.LsdkRoomDatabase

class StorageProvider(
    val module: MixedHelpers,
    contextProvider: com.raltevo.android.vhbuildertools.providers.ScopedProvider,
    val type: Int,
) : com.raltevo.android.vhbuildertools.providers.ScopedProvider {

    val contextProvider: com.raltevo.android.vhbuildertools.provider.ValueProvider = contextProvider

    override fun get() = when (type) {
        1 -> {
            val context = contextProvider.get() as Context
            val keySpec = MasterKeys.AES256_GCM_SPEC
            // getOrCreate generates the key only if the Android keystore lacks it. AES256_GCM_SPEC
            // has a fixed alias, so all preference branches share one master key.
            val masterKey = MasterKeys.getOrCreate(keySpec)
            f.a(
                "lsdk_remote_parameters_prefs",
                masterKey,
                context,
                d.AES256_SIV,
                e.AES256_GCM,
            )
        }
        2 -> {
            val context = contextProvider.get() as Context
            // The application context is used so that the database does not keep whatever
            // shorter-lived Context the provider returned.
            val applicationContext = context.applicationContext
            val builder = Room.databaseBuilder(
                applicationContext,
                LsdkRoomDatabase::class.java,
                "lsdk_database"
            )
            // All migrations are registered on the builder before builder.b produces the instance
            // returned below.
            builder.a(DatabaseMigrations.MIGRATION_4)
            builder.a(DatabaseMigrations.MIGRATION_5)
            builder.a(DatabaseMigrations.MIGRATION_6)
            builder.a(DatabaseMigrations.MIGRATION_7)
            builder.a(DatabaseMigrations.MIGRATION_8)
            builder.a(DatabaseMigrations.MIGRATION_9)
            builder.a(DatabaseMigrations.MIGRATION_10)
            builder.a(DatabaseMigrations.MIGRATION_11)
            val instance = builder.b()

            instance
        }
        0 -> {
            val context = contextProvider.get() as Context
            val keySpec = MasterKeys.AES256_GCM_SPEC
            val masterKey = MasterKeys.getOrCreate(keySpec)
            f.a(
                "crash_detection_shared_preferences",
                masterKey,
                context,
                d.AES256_SIV,
                e.AES256_GCM,
            )
        }
        else -> {
            val context = contextProvider.get() as Context
            val keySpec = MasterKeys.AES256_GCM_SPEC
            val masterKey = MasterKeys.getOrCreate(keySpec)
            f.a(
                "lsdk_prefs",
                masterKey,
                context,
                d.AES256_SIV,
                e.AES256_GCM,
            )
        }
    }
}
