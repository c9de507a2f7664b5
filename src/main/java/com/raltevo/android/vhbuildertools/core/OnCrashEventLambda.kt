/*
 * Turns one crash event into a sensor event and saves it only when the global configuration
 * enables experimental feature sensors, reporting any exception.
 */
package com.raltevo.android.vhbuildertools.core

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.models.STCrashEvent
import eu.obvavik.lsdk.utils.ConverterUtils

class OnCrashEventLambda(
    private val service: LsdkSensingService,
    private val event: STCrashEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The ID and tag info are built before the flag check, so conversion errors are
            // reported even when saving is skipped.
            val sensorEventId = ConverterUtils.getSensorEventId(
                event.tagInfo.serialNumber,
                event.index.toString()
            )
            val info = event.tagInfo.toInnerTagInfo()
            // A missing configuration counts as disabled.
            val allowExperimental = LsdkSensingService.configuration?.enableExperimentalFeatureSensors ?: false
            if (!allowExperimental) {
                service.errorReporter.info("onCrash skipped: allowExperimentalFeatureSensors=$allowExperimental")
                return
            }
            service.saveSensorEvent(sensorEventId, info)
        } catch (e: Exception) {
            service.errorReporter.error(e)
        }
    }
}
