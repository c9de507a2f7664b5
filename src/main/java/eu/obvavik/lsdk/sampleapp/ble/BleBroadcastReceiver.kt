/*
 * Receives broadcasts from a BLE scan whose results are delivered by intent, and turns each one
 * into reports and a tag status update. onReceive logs the action and stops with an
 * unsupported-device report below API 26. Otherwise it reports any scan error code by name. When a
 * callback type is present, it then passes the scan results and the callback type's name to
 * bleManager.onTagStatusChange. The lateinit fields must be assigned before a broadcast arrives.
 */
package eu.obvavik.lsdk.sampleapp.ble

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import com.raltevo.android.vhbuildertools.blescan.BaseBleReceiver
import com.raltevo.android.vhbuildertools.blescan.BleScanManager
import com.raltevo.android.vhbuildertools.blescan.CustomTagLogger
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.login.BluetoothCompat
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import eu.obvavik.lsdk.api.ISensingV3

internal class BleBroadcastReceiver : BaseBleReceiver() {

    /**
     * reportEvent uses this for every event it launches, including the one from the catch branch
     * of onReceive.
     */
    lateinit var scope: i0
    lateinit var bleManager: BleScanManager
    lateinit var sensingApi: ISensingV3

    /**
     * Builds a CustomTagLogger from this receiver and the message, and runs it through
     * CoroutineLauncher on scope.
     */
    fun reportEvent(message: String) {
        CoroutineLauncher.launch(scope) {
            CustomTagLogger(this@BleBroadcastReceiver, message).execute()
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        super.onReceive(context, intent)
        // With a null context nothing past the base class call happens: no log, report or update.
        if (context != null) {
            try {
                Logger2.log("tag BleBroadcastReceiver onReceive action=: ${intent.action}")
                // The scan extras read below belong to delivery by PendingIntent, which starts at
                // API 26, so older devices return before reading any of them.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // 中文解釋：在API低于26的装置上，回报不支援的旧装置
                    // English Annotation: On devices with API level below 26, report the device as unsupported.
                    reportEvent("ble_scan_onReceive_failure_unsupported_old_device")
                    return
                }
                // 中文解釋：檢查是否有错誤碼，若有則進行對應处理
                // English Annotation: Check for error codes and handle them accordingly.
                val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1)
                // -1 marks a missing error extra. An error does not end the method, because the
                // callback type is still read. A code outside the listed constants, such as 42, is
                // reported as UNKNOWN (42).
                if (errorCode != -1) {
                    reportEvent(
                        "ble_scan_onReceive_failed_error_code, error: ${
                            when (errorCode) {
                                ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "SCAN_FAILED_ALREADY_STARTED"
                                ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED"
                                ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "SCAN_FAILED_INTERNAL_ERROR"
                                ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "SCAN_FAILED_FEATURE_UNSUPPORTED"
                                ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> "SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES"
                                ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> "SCAN_FAILED_SCANNING_TOO_FREQUENTLY"
                                else -> "UNKNOWN ($errorCode)"
                            }
                        }"
                    )
                }
                val callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, -1)
                Logger2.log("tag BleBroadcastReceiver onReceive called, callbackType: $callbackType")
                // Without a callback type extra, results are neither read nor forwarded.
                if (callbackType != -1) {
                    // From API 33 the results come through BluetoothCompat. Earlier versions use
                    // the deprecated untyped lookup, which yields null when the extra is absent,
                    // and that null is forwarded as is.
                    val scanResults = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BluetoothCompat.getScanResults(intent)
                    } else {
                        @Suppress("DEPRECATION") intent.getParcelableArrayListExtra<ScanResult>(
                            BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT
                        )
                    }
                    Logger2.log("tag BleBroadcastReceiver onReceive scanResults: $scanResults")
                    val callbackTypeString: String = when (callbackType) {
                        ScanSettings.CALLBACK_TYPE_ALL_MATCHES -> "CALLBACK_TYPE_ALL_MATCHES"
                        ScanSettings.CALLBACK_TYPE_FIRST_MATCH -> "CALLBACK_TYPE_FIRST_MATCH"
                        ScanSettings.CALLBACK_TYPE_MATCH_LOST -> "CALLBACK_TYPE_MATCH_LOST"
                        ScanSettings.CALLBACK_TYPE_ALL_MATCHES_AUTO_BATCH -> "CALLBACK_TYPE_ALL_MATCHES_AUTO_BATCH"
                        else -> "UNKNOWN ($callbackType)"
                    }
                    // bleManager gets the readable label rather than the integer, so an unmatched
                    // type arrives as, for example, UNKNOWN (9).
                    bleManager.onTagStatusChange(
                        callbackTypeString,
                        scanResults
                    )
                }
            } catch (e: Exception) {
                // Any exception in the steps above, including an unassigned bleManager, is logged
                // and reported as one generic failure event.
                Logger2.logError(e)
                reportEvent("ble_scan_onReceive_failed")
            }
        }
    }
}
