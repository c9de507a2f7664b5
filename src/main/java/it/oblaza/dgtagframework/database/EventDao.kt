/*
 * Room data-access interface for DGTEvent rows. It offers deletion both by entity and by bare id,
 * plus a per-serial-number query named for events not yet uploaded, which the repository uses.
 */
package it.oblaza.dgtagframework.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import it.oblaza.dgtagframework.model.DGTEvent

@Dao
interface EventDao {

    @Insert
    suspend fun insert(dgtEvent: DGTEvent)

    @Delete
    suspend fun delete(dgtEvent: DGTEvent)

    @Update
    suspend fun update(dgtEvent: DGTEvent)

    @Query("")
    suspend fun getAll(): List<DGTEvent>

    @Query("")
    suspend fun getNotUploadedForDgTag(serialNumber: String): List<DGTEvent>

    @Query("")
    suspend fun deleteWithId(id: Long)

}
