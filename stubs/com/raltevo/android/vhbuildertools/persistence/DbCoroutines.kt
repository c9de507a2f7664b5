/*
 * Room's CoroutinesRoom.execute (the served room-ktx) under the release build's name
 * persistence.DbCoroutines: query reads with a cancellation signal (typed by the caller), execute
 * writes in a transaction.
 */
package com.raltevo.android.vhbuildertools.persistence

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

object DbCoroutines {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> query(db: RoomDatabase, signal: CancellationSignal, callable: Callable<*>): T =
        CoroutinesRoom.execute(db, false, signal, callable) as T

    suspend fun execute(db: RoomDatabase, callable: Callable<*>): Any? = CoroutinesRoom.execute(db, true, callable)
}
