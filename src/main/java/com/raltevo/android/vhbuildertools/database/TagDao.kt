package com.raltevo.android.vhbuildertools.database

import android.os.CancellationSignal
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.sql.SqlStatement
import com.raltevo.android.vhbuildertools.tasks3.BackgroundTask
import eu.obvavik.lsdk.database.LsdkRoomDatabase

class TagDao(val database: LsdkRoomDatabase) {
    val insertAdapter = UpsertAdapter(database, 0)
    val deleteAdapter = EntityDeleteOrUpdateAdapter(database, 0)
    val updateAdapter = SyncFirehoseStatement(database, 3)

    suspend fun findLatestBySerial(serialNumber: String?): Any? {
        // Only the newest row by created is returned when several rows share a serial.
        val statement = SqlStatement.acquire(1, "select * from lsdk_tags where serial_number = ? order by created desc limit 1")
        // A null serial binds SQL NULL, and "serial_number = NULL" is never true in SQL, so no row
        // matches.
        if (serialNumber == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, serialNumber)
        }
        val signal = CancellationSignal()
        val callable = BackgroundTask(21, this, statement)
        return ComposeHelpers.executeQuery(database, signal, callable)
    }
}
