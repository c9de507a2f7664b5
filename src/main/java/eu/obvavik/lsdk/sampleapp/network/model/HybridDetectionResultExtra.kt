/*
 * Carries a hybrid detection outcome: nullable serial number, detection type, a found/not
 * found/disconnected/error category and a nullable result.
 */
package eu.obvavik.lsdk.sampleapp.network.model

import eu.obvavik.lsdk.api.models.HybridDetectionResult
import eu.obvavik.lsdk.api.models.HybridDetectionType

data class HybridDetectionResultExtra(
    val serialNumber: String?,
    val detectionType: HybridDetectionType,
    val hybridDetectionResultType: HybridDetectionResultType,
    val hybridDetectionResult: HybridDetectionResult?,
) {
    enum class HybridDetectionResultType {
        FOUND,
        NOT_FOUND,
        DISCONNECTED,
        ERROR
    }
}
