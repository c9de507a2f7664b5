package eu.obvavik.lsdk.api.models

import kotlinx.coroutines.flow.Flow
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.NoValue

/**
 * detect() reports progress through detectionFlow, not its return value; the returned result only
 * says whether the call itself succeeded. stopDetection() ends the search, while stop()
 * disconnects from the tracker.
 */
interface HybridDetector {

    /**
     * Flow that provides updates on the current [HybridDetectionResult] states.
     *
     * @see HybridDetectionResult
     */
    val detectionFlow: Flow<HybridDetectionResult>

    /**
     * Updates the detection flow with the detection status
     *
     * @param detectionType See [HybridDetectionType]
     *
     * @return Result of type [NoValue]
     */
    suspend fun detect(detectionType: HybridDetectionType) : LsdkResult<NoValue>

    /**
     * Connects to a detected tracker
     * @param logLifecycle - Function that logs a message with a specified level.
     *
     * @return Result of type [NoValue]
     */
    suspend fun start(logLifecycle: suspend (level: String, message: String) -> Unit) : LsdkResult<NoValue>

    /**
     * Ends the detection process
     *
     * @return Result of type [NoValue]
     */
    suspend fun stopDetection() : LsdkResult<NoValue>

    /**
     * Disconnects from the tracker device
     *
     * @return Result of type [NoValue]
     */
    suspend fun stop() : LsdkResult<NoValue>

}
