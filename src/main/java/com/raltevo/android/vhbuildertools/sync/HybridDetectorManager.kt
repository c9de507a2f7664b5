/*
 * Wraps an optional HybridDetector as an LSDK-lifecycle manager for the HYBRID feature that needs
 * no permissions. The detector must be assigned before onStart runs; if it is still null, starting
 * does nothing. Once started, each (level, message) report goes to the repository as a hybrid
 * event, and an Error result from start is logged instead of thrown.
 */
package com.raltevo.android.vhbuildertools.sync

import android.content.Context
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.HybridDetector
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.ManagerLifecycle
import com.raltevo.android.vhbuildertools.database.LsdkDataRepository
import com.raltevo.android.vhbuildertools.logs.SdkLogger

/** Internal manager for Hybrid detection feature. */
class HybridDetectorManager(
    context: Context,
    val eventRecorder: LsdkDataRepository,
    logger: SdkLogger
) : BaseLsdkManager(context, eventRecorder, logger) {
    override val lifecycle: ManagerLifecycle = ManagerLifecycle.LSDK

    override val feature: LsdkFeature = LsdkFeature.HYBRID

    override val requiredPermissions: Set<String> = emptySet()

    var detector: HybridDetector? = null

    override suspend fun onStart(): Unit {
        val detector = detector ?: return
        // The detector reports its lifecycle (level, message) as hybrid events.
        val event = detector.start { level, message -> eventRecorder.logHybridEvent(level, message) }
        if (event is LsdkResult.Error) {
            logger.error(
                event.exception,
                "hybrid detector start failed, cause: ${event.message}"
            )
        }
    }

    /**
     * This reads the currently assigned detector, so replacing it between onStart and onStop stops
     * the new one rather than the one that was started.
     */
    override suspend fun onStop(): Unit {
        detector?.stop()
    }
}
