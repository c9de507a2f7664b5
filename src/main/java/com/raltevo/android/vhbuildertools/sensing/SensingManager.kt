/*
 * Coordinates the sensing SDK, the tag framework and the BLE MAC scanner over their lifecycle.
 * startup runs init, hybrid detector registration, start and tag framework setup in that order,
 * each step only after the previous one succeeded. It then starts a MAC scan and launches a
 * SpeedEventCollector in the shared scope. The scan path reads the tag addresses through the
 * retrying fetchDgTagMacAddresses before handing them to macScanner. logoutAndTerminate unwinds in
 * the order terminate, logout, then the tag framework.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.android.vhbuildertools.blescan.BleScanManager
import com.raltevo.android.vhbuildertools.hybriddetect.LsdkHybridDetector
import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.ln.t0
import com.raltevo.android.vhbuildertools.logging.Logger2
import com.raltevo.android.vhbuildertools.qn.e
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkConfiguration
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.sampleapp.MainApplication
import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import kotlinx.coroutines.launch

/**
 * context must be a MainApplication instance, or the cast in startup fails and startup returns an
 * Error.
 */
class SensingManager(
    private val context: Context,
    val sensing: ISensingV3,
    scope: e,
    val preferences: SharedPreferences,
    private val tagConfig: TagSdkDelegate,
    private val hybridDetector: LsdkHybridDetector,
    val macScanner: BleScanManager
) {

    /**
     * Scope in which startup launches the SpeedEventCollector; launching there lets startup return
     * without waiting for the collector.
     */
    val scope: i0 = scope

    private val dgTagMacStore = JsonSerializer()

    /**
     * Returns the first non-empty MAC list read from the tag framework, trying at most 10 times.
     * An exception or an empty list each costs one attempt and is followed by t0.a(interval).
     * After 10 misses it returns an empty list, never null, so startBleMacScan may start a scan
     * with no addresses.
     */
    suspend fun fetchDgTagMacAddresses(): List<String> {
        var attemptCount = 10
        val interval = 200L
        var result: List<String>? = null
        Logger2.appLogger.info("getDGTagSerialNumberListSafe starting")
        // Retries while the tag list cannot be read or is still empty, waiting between attempts
        while (result == null && attemptCount > 0) {
            Logger2.appLogger.info("getDGTagSerialNumberListSafe retriesLeft: $attemptCount")
            try {
                val tags = DGTagManager.getDGTagList()
                // Sized to the tag count; one MAC per tag is copied in iteration order.
                val macList = ArrayList<String>(tags.size)
                val iterator = tags.iterator()
                while (iterator.hasNext()) {
                    val tag = iterator.next()
                    macList.add(tag.mac_address)
                }
                Logger2.appLogger.info("getDGTagSerialNumberListSafe success, listTemp size ${macList.size}")
                if (!macList.isEmpty()) {
                    result = macList
                } else {
                    Logger2.appLogger.info("getDGTagSerialNumberListSafe success, retrying for workaround")
                    attemptCount--
                    t0.a(interval)
                }
            } catch (e: Exception) {
                Logger2.appLogger.info("getDGTagSerialNumberListSafe retry needed")
                attemptCount--
                t0.a(interval)
            }
        }
        Logger2.appLogger.info(
            "getDGTagSerialNumberListSafe size: ${result?.size}"
        )
        return result ?: emptyList()
    }

    /**
     * The stop outcome is ignored, so a start is tried even when stopping failed; only the start
     * outcome is logged.
     */
    suspend fun restartBleScan() {
        stopBleMacScan()
        val outcome = startBleMacScan()
        if (outcome is LsdkResult.Success) {
            outcome.value
            Logger2.appLogger.info("restartBleScan success")
        }
        if (outcome is LsdkResult.Error) {
            Logger2.appLogger.error(IllegalStateException("restartBleScan failed"))
        }
    }

    /**
     * Each call reads the MAC list again, so the scan uses the addresses current at that moment;
     * the outcome is logged and returned unchanged.
     */
    suspend fun startBleMacScan(): LsdkResult<NoValue> {
        val addresses = fetchDgTagMacAddresses()
        val outcome = macScanner.startBleScan(addresses)
        if (outcome is LsdkResult.Success) {
            outcome.value
            Logger2.appLogger.info("startBleMacAddressScan success")
        }
        if (outcome is LsdkResult.Error) {
            Logger2.appLogger.error(IllegalStateException("startBleMacAddressScan failed"))
        }
        return outcome
    }

    suspend fun startup(config: LsdkConfiguration): LsdkResult<NoValue> {
        val initResult = sensing.init(config)
        // A failed init is passed through as is, so the hybrid detector is only set after a
        // successful init.
        var result: LsdkResult<NoValue> = when (initResult) {
            is LsdkResult.Success -> {
                initResult.value
                sensing.setHybridDetector(hybridDetector)
            }
            is LsdkResult.Error -> initResult
        }
        if (result is LsdkResult.Success) {
            result.value
            result = sensing.start()
        }
        if (result is LsdkResult.Success) {
            result.value
            try {
                // The cast and setup share the try, so a context that is not a MainApplication, or
                // a setup exception, becomes an Error result instead of escaping.
                DGTagManager.setup(context as MainApplication, tagConfig)
                result = LsdkResult.Success()
            } catch (ex: Exception) {
                Logger2.appLogger.error(ex)
                result = LsdkResult.Error(ex)
            }
        }
        if (result is LsdkResult.Success) {
            result.value
            // The scan outcome is only logged inside startBleMacScan and does not change result,
            // so startup can return Success even if the scan did not start.
            startBleMacScan()
            // launch returns at once; the collector runs in scope with this manager while startup
            // goes on.
            scope.launch { SpeedEventCollector(this@SensingManager).run() }
        }
        // Only the first failing step's Error reaches here, since every later step was skipped, so
        // a failure is logged once.
        if (result is LsdkResult.Error) {
            Logger2.appLogger.error(
                result.exception,
                "startupLsdk Lsdk startup failed with message: " + result.message
            )
        }
        return result
    }

    /**
     * Logout runs only after terminate succeeds, and the tag framework is shut down only after
     * both. A tag framework failure is logged but the method still returns Success; exceptions
     * from the sensing calls are caught below and returned as Error.
     */
    suspend fun logoutAndTerminate(): LsdkResult<NoValue> {
        try {
            val termResult = sensing.terminate()
            val outcome = when (termResult) {
                is LsdkResult.Success -> {
                    termResult.value
                    sensing.logout()
                }
                is LsdkResult.Error -> termResult
            }
            if (outcome is LsdkResult.Success) {
                outcome.value
                try {
                    DGTagManager.terminate()
                } catch (ex: Exception) {
                    Logger2.appLogger.error(IllegalStateException(ex))
                }
                return LsdkResult.Success()
            }
            return outcome
        } catch (ex: Exception) {
            Logger2.appLogger.error(ex)
            return LsdkResult.Error(ex)
        }
    }

    suspend fun stopBleMacScan(): LsdkResult<NoValue> {
        val outcome = macScanner.stopBleScan()
        if (outcome is LsdkResult.Success) {
            outcome.value
            Logger2.appLogger.info("stopBleMacAddressScan success")
        }
        if (outcome is LsdkResult.Error) {
            // Failure is logged at info level, unlike start failures, and the Error is returned
            // for the caller to handle.
            Logger2.appLogger.info("stopBleMacAddressScan failed")
        }
        return outcome
    }
}
