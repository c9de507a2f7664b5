/*
 * Gives the app one entry point to the three DAOs, needing only an Application. Each method
 * fetches the shared database through SdkDatabase.getInstance, so whichever call comes first
 * builds it. DGTag writes are fire-and-forget coroutines on Dispatchers.IO. The configuration and
 * event methods are suspend functions that do not switch dispatcher themselves.
 */
package it.oblaza.dgtagframework.database

import android.app.Application
import it.oblaza.dgtagframework.model.DGTConfiguration
import it.oblaza.dgtagframework.model.DGTEvent
import it.oblaza.dgtagframework.model.DGTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class DGTagRepository(val application: Application) {

    /**
     * Switches to Dispatchers.IO and copies the DAO result into a new ArrayList, so the caller
     * gets a mutable list.
     */
    suspend fun loadDataSet(): ArrayList<DGTag> = withContext(Dispatchers.IO) {
        val db = SdkDatabase.getInstance(application)
        val dao = db.dgTagDao()
        val list = dao.getAll()
        ArrayList(list)
    }

    /**
     * Returns at once, because the insert runs in a new scope tied to no lifecycle. Callers get no
     * completion signal or exception from it, and a read made right after may not yet see the row.
     */
    fun saveDgTag(dgTag: DGTag) {
        CoroutineScope(Dispatchers.IO).launch {
            val db = SdkDatabase.getInstance(application)
            val dao = db.dgTagDao()
            dao.insert(dgTag)
        }
    }

    fun updateDgTag(dgTag: DGTag) {
        CoroutineScope(Dispatchers.IO).launch {
            val db = SdkDatabase.getInstance(application)
            val dao = db.dgTagDao()
            dao.update(dgTag)
        }
    }

    /**
     * Save, update and delete each launch their own coroutine, so their order relative to one
     * another is not guaranteed.
     */
    fun deleteDgTag(dgTag: DGTag) {
        CoroutineScope(Dispatchers.IO).launch {
            val db = SdkDatabase.getInstance(application)
            val dao = db.dgTagDao()
            dao.delete(dgTag)
        }
    }

    /**
     * Null when no tag has this serial number.
     */
    suspend fun getDgTagWithSerial(serialNumber: String) : DGTag? {
        val db = SdkDatabase.getInstance(application)
        val dao = db.dgTagDao()
        return dao.findBySerialNumber(serialNumber)
    }

    suspend fun getConfigurationQueueForDgTag(serialNumber: String): List<DGTConfiguration> {
        val db = SdkDatabase.getInstance(application)
        val dao = db.configurationDao()
        return dao.getConfigurationQueueWithSerialNumber(serialNumber)
    }

    suspend fun getConfigurationsWithBatchId(serialNumber: String, batchId: UUID): List<DGTConfiguration> {
        val db = SdkDatabase.getInstance(application)
        val dao = db.configurationDao()
        return dao.getConfigurationsWithBatchId(serialNumber, batchId)
    }

    suspend fun getNextConfigurationCommandForDgTag(serialNumber: String): DGTConfiguration? {
        val db = SdkDatabase.getInstance(application)
        val dao = db.configurationDao()
        return dao.getNextConfigurationCmdWithSerialNumber(serialNumber)
    }

    suspend fun insertConfiguration(dgtConfiguration: DGTConfiguration) {
        val db = SdkDatabase.getInstance(application)
        val dao = db.configurationDao()
        dao.insert(dgtConfiguration)
    }

    suspend fun setConfigurationCompleted(id: Long, result: String) {
        val db = SdkDatabase.getInstance(application)
        val dao = db.configurationDao()
        dao.setCompleted(id, result)
    }

    suspend fun insertEvent(dgtEvent: DGTEvent) {
        val db = SdkDatabase.getInstance(application)
        val dao = db.eventDao()
        dao.insert(dgtEvent)
    }

    /**
     * Deletes by id alone, so the caller needs no loaded DGTEvent.
     */
    suspend fun removeEvent(id: Long) {
        val db = SdkDatabase.getInstance(application)
        val dao = db.eventDao()
        dao.deleteWithId(id)
    }

    suspend fun loadNotUploadedEventsForTag(serialNumber: String): List<DGTEvent>? {
        val db = SdkDatabase.getInstance(application)
        val dao = db.eventDao()
        return dao.getNotUploadedForDgTag(serialNumber)
    }
}
