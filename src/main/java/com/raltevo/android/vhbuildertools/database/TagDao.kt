/*
 * Reads and writes LsdkTagInfo rows in the lsdk_tags table, running each call through
 * CoroutinesRoom.execute so callers suspend instead of blocking. The lookup binds a raw query and
 * maps the first row; the writes go through a write task or the adapters built once per DAO, and
 * the update and sync paths run inside a database transaction.
 */
package com.raltevo.android.vhbuildertools.database

import androidx.room.CoroutinesRoom
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import eu.obvavik.lsdk.api.models.LsdkTagInfo
import eu.obvavik.lsdk.database.LsdkRoomDatabase
import java.util.concurrent.Callable

class TagDao(val database: LsdkRoomDatabase) {
    val db: LsdkRoomDatabase get() = database
    val insertAdapter = UpsertAdapter(database, 0)
    val deleteAdapter = EntityDeleteOrUpdateAdapter(database, 0)
    val updateAdapter = SyncFirehoseStatement(database, 3)

    suspend fun findLatestBySerial(serialNumber: String?): LsdkTagInfo? {
        // Ordering by created descending with limit 1 returns only the newest row for the serial,
        // or no row at all.
        val statement = LsdkRows.acquire("select * from lsdk_tags where serial_number = ? order by created desc limit 1", serialNumber)
        val signal = createCancellationSignal()
        val callable = Callable {
            try {
                LsdkRows.readFirst(query(database, statement, false, null), LsdkRows::readTagInfo)
            } finally {
                // Release sits in finally so the statement is returned even when reading the
                // cursor throws.
                statement.release()
            }
        }
        // False means this read is not wrapped in a transaction, and the signal lets the query be
        // cancelled along with the coroutine.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    /** Same row as [findLatestBySerial]. */
    suspend fun getBySerialNumber(serialNumber: String?): LsdkTagInfo? = findLatestBySerial(serialNumber)

    suspend fun addTagInfo(tagInfo: LsdkTagInfo) {
        CoroutinesRoom.execute(database, true, TagInfoWriteTask(this, tagInfo, 0))
    }

    /** Rewrites the row with the tag's serial number; returns the rows changed. */
    suspend fun updateTagInfo(tagInfo: LsdkTagInfo): Int =
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { deleteAdapter.handle(tagInfo) }) })

    suspend fun markTagAsSynced(serialNumber: String): Int =
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is borrowed from the adapter and goes back through release in finally,
            // even if the update fails.
            val statement = updateAdapter.acquire()
            statement.bindString(1, serialNumber)
            try {
                // Returns the number of rows the update touched, which is 0 when no row has that
                // serial.
                database.runInTransaction(Callable { statement.executeUpdateDelete() })
            } finally {
                updateAdapter.release(statement)
            }
        })
}
