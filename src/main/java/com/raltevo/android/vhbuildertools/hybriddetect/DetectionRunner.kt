package com.raltevo.android.vhbuildertools.hybriddetect

import com.raltevo.android.vhbuildertools.ln.i0
import kotlinx.coroutines.isActive
import com.raltevo.android.vhbuildertools.yo.AppLogger
import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType
import eu.obvavik.lsdk.sampleapp.network.model.HybridDetectionResultExtra

/**
 * A simple class that encapsulates the logic of one detection run:
 * from finding the device to searching for disconnection.
 */
internal class DetectionRunner(
    private val detector: LsdkHybridDetector,
    private val type: HybridDetectionType,
){
    /**
     * Runs at most 180 device scans of 1000 ms each. Only after a FOUND result does it run up to
     * 10 more scans of 1000 ms each to look for disconnection.
     */
    suspend fun execute(scope: i0) {
        // 1. Initial search for the device
        val foundResult = detector.searchDeviceWithMaxRetries(
            maxRetries = 180,
            delayMs = 1000L,
            detectionType = type
        )

        // Check if we are still active before proceeding
        if (!scope.isActive) {
            AppLogger.instance.log("detect searchJob is not active after connection search, exiting")
            return
        }
        // Published before the FOUND check, so results that are not FOUND also reach resultState.
        detector.resultState.value = foundResult

        // 2. If not found, nothing more to do.
        if (foundResult !is HybridDetectionResult.FOUND) {
            return
        }

        // 3. If found, search for disconnection.
        val disconnectionFound = detector.searchUntilDisconnection(
            maxRetries = 10,
            delayMs = 1000L
        )

        // If no disconnection is seen, nothing more is published and resultState keeps the FOUND
        // result.
        if (disconnectionFound) {
            // Check again if we should proceed.
            if (!scope.isActive) {
                AppLogger.instance.log("detect searchJob is not active after disconnection search, exiting")
                return
            }

            val disconnectedResult = HybridDetectionResult.DISCONNECTED(detector.lastTagInfo)
            val extra = HybridDetectionResultExtra(
                serialNumber = detector.lastTagInfo?.serialNumber,
                detectionType = type,
                hybridDetectionResultType = HybridDetectionResultExtra.HybridDetectionResultType.DISCONNECTED,
                hybridDetectionResult = disconnectedResult
            )

            // The callback receives the extra before resultState changes to DISCONNECTED.
            detector.notifyCallback(extra)
            detector.resultState.value = disconnectedResult
        }
    }
}
