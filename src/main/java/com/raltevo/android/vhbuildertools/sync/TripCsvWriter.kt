/*
 * Starts a per-trip CSV recording of sensor data when configuration enables it. writeTripCsvFile
 * logs allocatable storage, opens a private file named from the current time and trip id, writes
 * comment lines and a column header, and reports success or failure as status events. The writer
 * and the boot timestamp are kept in fields.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.core.LsdkSensingService
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.distraction.TripManager
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import com.raltevo.android.vhbuildertools.extensions.reportError as logError
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import eu.obvavik.lsdk.utils.nowInMillis
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Opens the trip sensors CSV file, writes its header and exposes the writer together with
 * the boot timestamp taken when the file was opened.
 */
class TripCsvWriter(
    val context: Context,
    val logger: SdkLogger,
    val storageManager: StorageManager,
    val sessionStore: UserSessionStorage,
    val eventReporter: LsdkDataRepository,
    val errorFormatter: JsonSerializer,
) {
    /**
     * Null until writeTripCsvFile opens a file. The writer is buffered, so header lines reach the
     * file only when it is flushed or closed.
     */
    var csvWriter: PrintWriter? = null
    /**
     * Stays 0 until a call gets past this step, and is taken just before the file is opened.
     */
    var bootTimestampMillis: Long = 0

    /**
     * Writes the CSV header file if enabled in configuration.
     */
    suspend fun writeTripCsvFile() {
        val config = LsdkSensingService.configuration
        // Returns with no effect when configuration is null or the flag is false or null.
        if (config?.enableTripSensorsCsv != true) return
        try {
            logAllocatableStorage()
            val user = sessionStore.userSession?.username
            val tripId = TripManager.currentTripUuid
            // Gives year, month and day, an underscore, then 24-hour time to the second; the same
            // text appears in the name and the header.
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY)
            val date = dateFormat.format(nowInMillis())
            bootTimestampMillis = LsdkSensorEvent.calculateBootTimestampMillis()
            val fileName = "${date}_${tripId}.csv"
            // MODE_PRIVATE replaces any existing file of the same name.
            val stream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            csvWriter = PrintWriter(BufferedWriter(OutputStreamWriter(stream)))
            csvWriter?.apply {
                println("# tripId: $tripId")
                println("# userId: $user")
                println("# date: $date")
                println("ts,sensorType,x,y,z,bx,by,bz,accuracy")
            }

            // openFileOutput creates the file in filesDir, so this check finds it even before the
            // buffered header is written.
            val file = File(context.filesDir, fileName)
            if (file.exists()) {
                eventReporter.createEvent(LsdkFeature.LSDK_STATUS, "Trip .csv file correctly wrote", "File name: ${file.name}")
            } else {
                eventReporter.createEvent(LsdkFeature.LSDK_STATUS, "Trip .csv file error", "no file has been created")
            }
        } catch (e: Exception) {
            logger.error(IllegalStateException("trip sensors csv: start failed", e))
            val errorMessage = errorFormatter.serialize(e.message)
            eventReporter.createEvent(LsdkFeature.LSDK_STATUS, "Trip .csv file error", errorMessage)
        }
    }

    fun logAllocatableStorage() {
        try {
            // getAllocatableBytes needs API 26, so older devices log nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val uuid = storageManager.getUuidForPath(context.filesDir)
                val availableBytes = storageManager.getAllocatableBytes(uuid)
                // Decimal megabytes, truncated: 2,500,000 bytes logs 2.
                val availableMb = availableBytes / 1_000_000
                logger.info("motion availableMb: $availableMb in uuid: $uuid")
            }
        } catch (e: Exception) {
            e.logError(logger)
        }
    }
}
