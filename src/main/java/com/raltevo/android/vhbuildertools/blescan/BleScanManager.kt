/*
 * Starts and stops a low-power Bluetooth LE scan that sends matches for a list of device addresses
 * to a broadcast receiver through a PendingIntent. Each outcome is recorded as a custom tag log
 * event through the sensing API. Start and stop build the PendingIntent the same way, so the stop
 * call can identify the scan that start registered. Scan results come back through
 * onTagStatusChange, which throttles logging with the shared lastLogTime field and hands the work
 * to a coroutine on the injected scope.
 */
package com.raltevo.android.vhbuildertools.blescan

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import kotlinx.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.raltevo.android.vhbuildertools.reporting.ErrorReporter
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.sampleapp.ble.BleBroadcastReceiver
import eu.obvavik.lsdk.sampleapp.network.model.ble.BleManagerExtra
import eu.obvavik.lsdk.utils.nowInMillis

class BleScanManager(
    val appContext: Context,
    val sensingApi: ISensingV3,
    scopeHolder: CoroutineScope,
    val formatter: JsonSerializer
) {
    val scope: CoroutineScope = scopeHolder
    /**
     * Null when the system service or its adapter is unavailable or reading it threw; start and
     * stop check this first and return an error.
     */
    val bluetoothAdapter: BluetoothAdapter?
    val receiverAction: String
    /**
     * Millisecond time of the last logged tag status change; startBleScan resets it to zero and
     * onTagStatusChange stamps it.
     */
    var lastLogTime: Long = 0L

    init {
        val bluetoothManager = appContext.getSystemService(BluetoothManager::class.java)
        receiverAction = appContext.packageName + ".BLE_RECEIVER_ACTION"
        AppLogger.info("tag BleManager init called")

        // Any exception while reading the adapter leaves it null, so construction does not fail.
        bluetoothAdapter = try {
            bluetoothManager?.adapter
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks run in order (API level, adapter, empty list, scanner), and the first one that fails
     * logs its own event name and returns that name as the error.
     */
    suspend fun startBleScan(macAddressList: List<String>): LsdkResult<NoValue> {
        AppLogger.info("tag startBleScan called, macAddressList: ${macAddressList.joinToString(", ")}")
        // Clearing the timestamp lets the next status change after a new start pass the
        // five-minute throttle.
        lastLogTime = 0L

        return try {
            // The PendingIntent form of startScan and stopScan needs API 26, so older devices stop
            // here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val msg = "ble_scan_start_failure_unsupported_old_device"
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(msg)
                return LsdkResult.Error(msg)
            }

            val adapter = bluetoothAdapter ?: run {
                val msg = "ble_scan_start_failure_adapter_not_available"
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(msg)
                return LsdkResult.Error(msg)
            }

            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build()

            // An empty filter list would match every nearby device, so an empty address list ends
            // here instead of scanning.
            if (macAddressList.isEmpty()) {
                val msg = "ble_scan_start_skipped_empty_mac_address_list"
                AppLogger.warn(msg)
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(msg)
                return LsdkResult.Error(msg)
            }

            // One filter per address; a result is delivered if it matches any filter, so two
            // addresses give two filters and either device triggers the receiver.
            val filters = macAddressList.map { mac -> ScanFilter.Builder().setDeviceAddress(mac).build() }

            val pendingIntent = createScanPendingIntent()
            // The scanner is null while Bluetooth is turned off. The inner try means a failure
            // while serializing or logging still returns the scanner error.
            val scanner = adapter.bluetoothLeScanner ?: run {
                try {
                    val msg = "ble_scan_start_failure_scanner_not_available"
                    sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                        msg,
                        formatter.serialize(BleManagerExtra(btEnabled = isAdapterEnabled(adapter)))
                    )
                } catch (ex: Exception) { AppLogger.error(ex) }
                return LsdkResult.Error("ble_scan_start_failure_scanner_not_available")
            }

            scanner.startScan(filters, settings, pendingIntent)

            AppLogger.info("tag bluetooth startBleScan completed, tag detection started")
            sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                "ble_scan_start_success",
                formatter.serialize(BleManagerExtra(tagList = macAddressList, btEnabled = isAdapterEnabled(adapter)))
            )
            LsdkResult.Success()
        } catch (e: Exception) {
            ErrorReporter.report(e, AppLogger)
            try {
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                    "ble_scan_start_failure_exception",
                    formatter.serialize(BleManagerExtra(tagList = macAddressList, errorMessage = e.message, btEnabled = isAdapterEnabled(bluetoothAdapter)))
                )
            } catch (ex: Exception) { AppLogger.error(ex) }
            LsdkResult.Error(e)
        }
    }

    /**
     * Builds a PendingIntent equal to the one used at start, so stopScan targets the scan that was
     * registered.
     */
    suspend fun stopBleScan(): LsdkResult<NoValue> {
        AppLogger.info("tag stopBleScan called")
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val msg = "ble_scan_stop_failure_unsupported_old_device"
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(msg)
                return LsdkResult.Error(msg)
            }

            val adapter = bluetoothAdapter ?: run {
                val msg = "ble_scan_stop_failure_adapter_not_available"
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(msg)
                return LsdkResult.Error(msg)
            }

            val pendingIntent = createScanPendingIntent()
            // stopScan returns Unit, so the block after the elvis runs only when the scanner is
            // null.
            adapter.bluetoothLeScanner?.stopScan(pendingIntent) ?: run {
                try {
                    val msg = "ble_scan_stop_failure_scanner_not_available"
                    sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                        msg,
                        formatter.serialize(BleManagerExtra(btEnabled = isAdapterEnabled(adapter)))
                    )
                } catch (ex: Exception) { AppLogger.error(ex) }
                return LsdkResult.Error("ble_scan_stop_failure_scanner_not_available")
            }

            AppLogger.info("tag stopBleScan completed")
            sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                "ble_scan_stop_success",
                formatter.serialize(BleManagerExtra(btEnabled = isAdapterEnabled(adapter)))
            )
            LsdkResult.Success()
        } catch (e: Exception) {
            ErrorReporter.report(e, AppLogger)
            try {
                sensingApi.experimentalApis().events().insertCustomTagLogEvent(
                    "ble_scan_stop_failure_exception",
                    formatter.serialize(BleManagerExtra(errorMessage = e.message, btEnabled = isAdapterEnabled(bluetoothAdapter)))
                )
            } catch (ex: Exception) { AppLogger.error(ex) }
            LsdkResult.Error(e)
        }
    }

    /**
     * Each call uses the same context, component, action and request code 650. The resulting
     * PendingIntents are therefore equal, and start and stop refer to the same registration. From
     * S on, FLAG_MUTABLE lets the system add scan results to the intent.
     */
    fun createScanPendingIntent(): PendingIntent {
        val intent = Intent(appContext, BleBroadcastReceiver::class.java).apply {
            action = receiverAction
        }
        return PendingIntent.getBroadcast(
            appContext,
            650,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        /**
         * Returns null when the adapter is null or reading isEnabled throws, so event extras can
         * carry an unknown state.
         */
        fun isAdapterEnabled(adapter: BluetoothAdapter?) = try {
            adapter?.isEnabled
        } catch (e: Exception) { AppLogger.error(e); null }
    }

    fun onTagStatusChange(trigger: String, scanResults: ArrayList<ScanResult>?) {
        try {
            // Tag status changes are logged at most once every five minutes
            val now = nowInMillis()
            // With the last log at 1,000,000 and now at 1,200,000, the gap is 200,000, which is
            // under 300,000, so this call is skipped.
            if (now - lastLogTime < 300000) {
                AppLogger.info("onTagStatusChange received, but log skipped")
                return
            }
            // The time is stamped before the API-level check, so calls dropped on old devices
            // still use up the window.
            lastLogTime = nowInMillis()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                AppLogger.warn("onTagStatusChange received, but unsupported_old_device")
                return
            }

            // A null list and an empty list are both treated as invalid; in either case macAddress
            // below is null.
            val isScanResultValid =
                (scanResults != null && scanResults.isNotEmpty())
            val tagStatus =
                if (isScanResultValid)
                    "scan_mac_address_found"
                else
                    "scan_mac_address_invalid"

            // Only the first result's address is passed on, even when several devices matched.
            val macAddress = scanResults?.firstOrNull()?.device?.address

            CoroutineLauncher.launch(
                scope,
                block = {
                    ScanMacAddressCoroutine(
                        scanResults,
                        this@BleScanManager,
                        macAddress,
                        trigger,
                        tagStatus
                    ).execute()
                }
            )
        } catch (e: Exception) {
            AppLogger.error(e)
            // The exception path also stamps the time, so repeated failures are logged at most
            // once per window.
            lastLogTime = nowInMillis()
            CoroutineLauncher.launch(scope, block = { ExceptionLogCoroutine(this@BleScanManager, e).execute() })
        }
    }

}
