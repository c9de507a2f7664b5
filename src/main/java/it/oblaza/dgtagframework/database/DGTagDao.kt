/*
 * Room data-access interface for DGTag rows: insert, update and delete take the whole entity, the
 * lookups by MAC address or serial number return null when no row matches, and getAll returns a
 * list.
 */
package it.oblaza.dgtagframework.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import it.oblaza.dgtagframework.model.DGTag

@Dao
interface DGTagDao {

    @Insert
    suspend fun insert(dgTag: DGTag)

    @Update
    suspend fun update(dgTag: DGTag)

    @Delete
    suspend fun delete(dgTag: DGTag)

    @Query("")
    suspend fun findByMacAddress(macAddress: String): DGTag?

    @Query("")
    suspend fun findBySerialNumber(serialNumber: String): DGTag?

    @Query("")
    suspend fun getAll(): List<DGTag>

}
