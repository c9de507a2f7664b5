/*
 * Reports an exception as a custom tag log event: it puts the adapter's enabled state and the
 * exception's message into a BleScanExtra, serializes that with the manager's formatter, and
 * inserts it under a fixed exception tag.
 */
package com.raltevo.android.vhbuildertools.blescan

import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.network.model.ble.BleScanExtra

class ExceptionLogCoroutine(
    private val handler: BleScanManager,
    private val exception: java.lang.Exception
) {
    suspend fun execute() {
        try {
            val eventsApi =
                handler.sensingApi.experimentalApis().events()
            val bleScanExtra =
                BleScanExtra(
                    btEnabled = BleScanManager.isAdapterEnabled(handler.bluetoothAdapter),
                    errorMessage = exception.message
                )
            val data =
                handler.formatter.serialize(bleScanExtra)
            eventsApi.insertCustomTagLogEvent(
                "scan_mac_address_found_trigger_hybrid_detection_exception",
                data
            )
        } catch (e: java.lang.Exception) {
            // A failure while reporting is only logged locally and is not rethrown.
            AppLogger.logException(e)
        }
    }

}
