package com.raltevo.android.vhbuildertools.hybriddetect

import com.raltevo.android.vhbuildertools.connectionstate.ConnectedState
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.logging.Logger2.AppLogger
import com.google.gson.Gson

import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType
import eu.obvavik.lsdk.api.models.HybridDetector
import eu.obvavik.lsdk.api.models.TagInfo
import eu.obvavik.lsdk.sampleapp.network.model.HybridDetectionResultExtra
import eu.obvavik.lsdk.sampleapp.network.model.HybridDetectionResultExtra.HybridDetectionResultType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Implementation of [HybridDetector] that polls the [DgTagController] tag connection state.
 *
 * Available methods:
 *  - [detect]: starts a new detection job, cancelling the previous one
 *  - [detectionFlow]: exposes the current detection result as a [Flow] (no value until the first detection)
 *  - [start] / [stop]: registers the detection callback / cancels detection and clears the result
 *  - [stopDetection]: cancels any active detection job
 */
class LsdkHybridDetector(
    private val scope: CoroutineScope,
    private val deviceState: DgTagController,
    private val sensing: ISensingV3
): HybridDetector {

    /**
     * Only the latest callback is kept; each start call replaces it.
     */
    private var resultCallback: (suspend (tag: String, networkTagExtra: String) -> Unit)? = null

    val resultState = MutableStateFlow<HybridDetectionResult?>(null)
    override val detectionFlow: Flow<HybridDetectionResult> = resultState.filterNotNull()

    private var detectionJob: Job? = null
    private val tagState = deviceState.connectionState
    var lastTagInfo: TagInfo? = null
    private val gson = Gson()

    private val TAG = "DGTAG"

    /**
     * Sends the serialized [detectionResultExtra] to the callback registered via [start], if any.
     */
    suspend fun notifyCallback(
        detectionResultExtra: HybridDetectionResultExtra
    ) {
        // With no callback registered, the result is dropped silently.
        resultCallback?.invoke(
            TAG,
            gson.toJson(detectionResultExtra)
        )
    }

    /**
     * Polls the tag state up to [maxRetries] times, waiting [delayMs] ms after each miss.
     * Returns [HybridDetectionResult.FOUND] with its [TagInfo] as soon as the tag is
     * [ConnectedState], or [HybridDetectionResult.NOT_FOUND] after all retries.
     * The registered callback is notified of the outcome in both cases.
     */
    suspend fun searchDeviceWithMaxRetries(maxRetries: Int, delayMs: Long, detectionType: HybridDetectionType): HybridDetectionResult {
        // Worst case waits maxRetries × delayMs, since a delay follows every miss including the
        // last. For example, 10 retries at 500 ms give about 5 s before NOT_FOUND. With zero or
        // fewer retries, NOT_FOUND is returned at once.
        repeat(maxRetries) { i ->
            AppLogger.debug("bt searchDeviceWithMaxRetries $TAG: retry $i")
            when (val state = tagState.value) {
                is ConnectedState -> {
                    val tagInfo = state.dgTag
                    val userId = sensing.experimentalApis().getUsername()
                    val clientId = sensing.experimentalApis().getDeviceId()
                    val detector = deviceState.tagInfo

                    // The known tag info is reused only when it belongs to the connected tag
                    val tag_info = if (tagInfo.serial_number != detector?.serialNumber) {
                        // Firmware version falls back to an empty string when the tag reports
                        // none. Client id and user id come from the SDK's experimental APIs.
                        TagInfo(tagInfo.bundleId, clientId, tagInfo.serial_number, tagInfo.fw_version?:"", null, userId)
                    } else detector
                    lastTagInfo = tag_info
                    val newResult = HybridDetectionResult.FOUND(tag_info!!.serialNumber, null, tag_info)
                    AppLogger.debug("bt searchDeviceWithMaxRetries $TAG retry $i: found, stopping search")
                    notifyCallback(HybridDetectionResultExtra(tagInfo.serial_number, detectionType, HybridDetectionResultType.FOUND, newResult))
                    // Returning from inside the inline repeat leaves the whole function, so
                    // polling stops at the first connected state.
                    return newResult
                }
                else -> {
                    AppLogger.debug("bt searchDeviceWithMaxRetries $TAG retry $i: not found yet, still searching")
                }
            }
            delay(delayMs)
        }
        notifyCallback(HybridDetectionResultExtra(null, detectionType, HybridDetectionResultType.NOT_FOUND, null))
        return HybridDetectionResult.NOT_FOUND
    }

    /**
     * Polls the connection state every [delayMs] ms, resetting the count
     * every time the device is found. Returns `true` once the device has
     * been missing for [maxRetries] consecutive polls, signalling a full
     * disconnection.
     */
    suspend fun searchUntilDisconnection(maxRetries: Int, delayMs: Long): Boolean {
        var noConnectionCount = 0

        // With maxRetries of zero or less, this returns true immediately without polling.
        while (noConnectionCount < maxRetries) {
            AppLogger.debug("bt searchUntilDisconnection $TAG: retry $noConnectionCount")
            // The delay runs before each check, so even a connected tag is seen only after
            // delayMs. Any connected poll resets the count, so 3 retries at 1000 ms need three
            // consecutive misses, at least 3 s.
            delay(delayMs)
            if (tagState.value is ConnectedState) {
                noConnectionCount = 0
                AppLogger.debug("bt searchUntilDisconnection $TAG retry $noConnectionCount: found, resetting count")
            } else {
                AppLogger.debug("bt searchUntilDisconnection $TAG retry $noConnectionCount: still not found")
                noConnectionCount++
            }
        }

        AppLogger.debug("bt searchUntilDisconnection $TAG: disconnected")
        // Only a disconnection ends the loop, so this never returns false; cancellation ends it by
        // exception instead.
        return true
    }

    override suspend fun detect(type: HybridDetectionType): LsdkResult<NoValue> {
        AppLogger.info("LsdkHybridDetector detect")
        // SEARCHING is published before the old job is cancelled, so observers switch to it even
        // while a previous run is stopping.
        resultState.value = HybridDetectionResult.SEARCHING
        detectionJob?.cancel()
        // Launch returns at once, so Success only means the runner was started, not that a result
        // exists.
        detectionJob = scope.launch { DetectionRunner(this@LsdkHybridDetector, type).execute(this) }
        return LsdkResult.Success()
    }

    override suspend fun start(
        callback: suspend (tag: String, networkTagExtra: String) -> Unit
    ): LsdkResult<NoValue> {
        AppLogger.info("LsdkHybridDetector start")
        resultCallback = callback
        return LsdkResult.Success()
    }

    override suspend fun stop(): LsdkResult<NoValue> {
        AppLogger.info("LsdkHybridDetector stop")
        detectionJob?.cancel()
        // Unlike stopDetection, this also clears the result to null.
        resultState.value = null
        return LsdkResult.Success()
    }

    override suspend fun stopDetection(): LsdkResult<NoValue> {
        AppLogger.debug("LsdkHybridDetector stopDetection")
        detectionJob?.cancel()
        detectionJob = null
        return LsdkResult.Success()
    }

}
