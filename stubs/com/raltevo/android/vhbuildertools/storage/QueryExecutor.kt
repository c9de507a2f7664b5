/*
 * Room's CoroutinesRoom.execute (the served room-ktx) under the release build's name
 * storage.QueryExecutor: query runs a read with its cancellation signal on Room's query executor,
 * write runs a write task in a transaction on Room's transaction executor.
 */
package com.raltevo.android.vhbuildertools.storage

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object QueryExecutor {
    suspend fun query(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): Any? =
        CoroutinesRoom.execute(db, false, signal, callable)

    suspend fun write(db: RoomDatabase, callable: Callable<*>): Any? = CoroutinesRoom.execute(db, true, callable)
}
