/*
 * Room data-access interface for DGTConfiguration rows: one insert, plus suspend queries keyed by
 * serial number, row id or batch UUID, which DGTagRepository calls from coroutines.
 */
package it.oblaza.dgtagframework.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import it.oblaza.dgtagframework.model.DGTConfiguration
import java.util.UUID

@Dao
interface ConfigurationDao {

    @Insert
    suspend fun insert(dgtConfiguration: DGTConfiguration)

    @Query("")
    suspend fun getConfigurationQueueWithSerialNumber(serialNumber: String): List<DGTConfiguration>

    @Query("")
    suspend fun getNextConfigurationCmdWithSerialNumber(serialNumber: String): DGTConfiguration

    @Query("")
    suspend fun getAll(): List<DGTConfiguration>

    @Query("")
    suspend fun setCompleted(id: Long, result: String)

    /**
     * The UUID batchId passes through the UUIDConverter registered on SdkDatabase.
     */
    @Query("")
    suspend fun getConfigurationsWithBatchId(serialNumber: String, batchId: UUID): List<DGTConfiguration>
}
