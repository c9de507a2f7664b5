/*
 * Turns a batch of BLE scan results into a logged event and, when conditions allow, a hybrid
 * detection trigger. Each result is mapped to a BleMacAddressScanResult, battery optimization
 * exemption is checked, and a serialized BleScanExtra is logged under the caller's event tag.
 * Hybrid detection is then triggered and logged as success or failure, or logged as skipped. Any
 * Exception along the way is logged and reported under the exception tag.
 */
package com.raltevo.android.vhbuildertools.blescan

import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.PowerManager
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.network.model.ble.BleMacAddressScanResult
import eu.obvavik.lsdk.sampleapp.network.model.ble.BleScanExtra

class ScanMacAddressCoroutine(
    private val scanResults: ArrayList<ScanResult>?,
    private val handler: BleScanManager,
    private val scanId: String?,
    private val scanSource: String,
    private val eventTag: String
) {
    suspend fun execute() {
        try {
            // A null scanResults list stays null here rather than becoming empty, so tagFoundList
            // may be null; each device address may also be null.
            val macAddressScanResults: List<BleMacAddressScanResult>? = scanResults?.map { s ->
                BleMacAddressScanResult(
                    s.device?.address,
                    s.txPower,
                    s.rssi,
                    s.isConnectable
                )
            }
            val powerManager: PowerManager = handler.appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val packageName = handler.appContext.packageName
            // Exemption from battery optimizations is one of the gates for triggering hybrid
            // detection below.
            val isWhitelisted = (powerManager.isIgnoringBatteryOptimizations(packageName))

            AppLogger.log("isBatteryWhitelisted=$isWhitelisted, packageName=$packageName")

            val bleScanExtra =
                BleScanExtra(
                    whitelistEnabled = isWhitelisted,
                    primaryMacAddress = scanId,
                    tagFoundList = macAddressScanResults,
                    callbackType = scanSource,
                    btEnabled = BleScanManager.isAdapterEnabled(handler.bluetoothAdapter)


                )
            val data =
                handler.formatter.serialize(bleScanExtra)

            val eventsApi =
                handler.sensingApi.experimentalApis().events()
            // The scan event is logged before the trigger decision, so it is recorded whether
            // detection later runs, fails or is skipped.
            eventsApi
                .insertCustomTagLogEvent(eventValue = eventTag, eventExtra = data)

            // Hybrid detection runs only when devices were found, Bluetooth is on and battery optimizations are ignored
            if (scanResults != null && scanResults.isNotEmpty() && BleScanManager.isAdapterEnabled(
                    handler.bluetoothAdapter
                ) == true && isWhitelisted == true
            ) {
                // The Success branch reuses the serialized payload unchanged.
                when (val result = handler.sensingApi.triggerHybridDetection()) {
                    is LsdkResult.Success -> {
                        handler.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                            eventValue = "scan_mac_address_found_trigger_hybrid_detection_success",
                            eventExtra = data
                        )
                    }
                    is LsdkResult.Error -> {
                        val eventsApi =
                            handler.sensingApi.experimentalApis().events()
                        // The failure payload is a copy of the scan extra with the SDK's error
                        // message added, so the scan details are kept.
                        val data =
                            handler.formatter.serialize(bleScanExtra.copy(errorMessage = result.message))
                        eventsApi
                            .insertCustomTagLogEvent(
                                eventValue = "scan_mac_address_found_trigger_hybrid_detection_failure",
                                eventExtra = data
                            )
                    }
                }
            } else {
                // Reached for null or empty results, an adapter state other than true, or no
                // battery exemption.
                handler.sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                    eventValue = "scan_mac_address_found_trigger_hybrid_detection_skipped",
                    eventExtra = data
                )
            }


        } catch (e: java.lang.Exception) {
            AppLogger.logException(e)

            // The exception report holds only the adapter state and the message; an exception
            // thrown in this block is outside the try and leaves execute.
            val eventsApi =
                handler.sensingApi.experimentalApis().events()
            val bleScanExtra =
                BleScanExtra(
                    btEnabled = BleScanManager.isAdapterEnabled(handler.bluetoothAdapter),
                    errorMessage = e.message
                )
            val data =
                handler.formatter.serialize(bleScanExtra)
            eventsApi
                .insertCustomTagLogEvent(
                    "scan_mac_address_found_trigger_hybrid_detection_exception",
                    data
                )
        }
    }
}
